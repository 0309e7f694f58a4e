// In-memory stand-in for Realm: DynamicRealmObject.
package io.realm;

public class DynamicRealmObject extends RealmObject {
}
