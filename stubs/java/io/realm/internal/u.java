// In-memory stand-in for Realm: RealmObjectProxy under its shrunk name.
package io.realm.internal;

public interface u extends RealmObjectProxy {
}
