// In-memory stand-in for Realm: listener told after each change of the results it is added to.
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T results, OrderedCollectionChangeSet changeSet);
}
