// In-memory stand-in for Realm: RealmModel under its shrunk name, the mark of a model class.
package io.realm;

public interface O extends RealmModel {
}
