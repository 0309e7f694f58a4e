// In-memory stand-in for Realm: ColumnInfo (a type only).
package io.realm.internal;

public abstract class ColumnInfo {
}
