// In-memory stand-in for Realm: RealmList under its shrunk name.
package io.realm;

public class M<E> extends RealmList<E> {
}
