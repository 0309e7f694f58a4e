// In-memory stand-in for Realm: the schema of one model class (a type only).
package io.realm.internal;

public class OsObjectSchemaInfo {
}
