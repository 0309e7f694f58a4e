// In-memory stand-in for Realm: DynamicRealmObject under its shrunk name.
package io.realm;

public class n extends RealmObject {
}
