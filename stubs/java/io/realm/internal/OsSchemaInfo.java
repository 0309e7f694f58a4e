// In-memory stand-in for Realm: the schema of a Realm (a type only).
package io.realm.internal;

public class OsSchemaInfo {
}
