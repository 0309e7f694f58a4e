// In-memory stand-in for Realm: RealmObject under its shrunk name.
package io.realm;

public abstract class Q extends RealmObject {
}
