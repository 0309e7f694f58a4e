// In-memory stand-in for Realm: OrderedRealmCollectionChangeListener under its shrunk name.
package io.realm;

public interface x<T> {
    // onChange
    void a(T results, w changeSet);
}
