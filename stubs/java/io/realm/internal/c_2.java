// In-memory stand-in for Realm: ColumnInfo under its shrunk name (a type only).
package io.realm.internal;

public abstract class c_2 {
}
