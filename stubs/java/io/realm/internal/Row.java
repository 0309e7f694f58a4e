// In-memory stand-in for Realm: Row (a type only).
package io.realm.internal;

public interface Row {
}
