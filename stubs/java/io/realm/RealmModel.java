// In-memory stand-in for Realm: RealmModel, the mark of a model class.
package io.realm;

public interface RealmModel {
}
