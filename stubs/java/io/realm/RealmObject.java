// In-memory stand-in for Realm: the base of model classes. It holds no fields, so gson binds the
// models as they are and the store copies only their own fields.
package io.realm;

public abstract class RealmObject implements RealmModel {

    // The Realm of a stored object; null for one that is not stored.
    public Realm getRealm() {
        return Realm.managed(this) ? Realm.current() : null;
    }

    // The listener hears of each committed change, on the looper of the thread that adds it.
    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        Realm.listen(listener, () -> listener.onChange(object));
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        Realm.unlisten(listener);
    }
}
