// In-memory stand-in for Realm: listener of one object, told after each committed change.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
