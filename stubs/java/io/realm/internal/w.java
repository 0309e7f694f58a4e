// In-memory stand-in for Realm: Row under its shrunk name (a type only).
package io.realm.internal;

public interface w {
}
