// In-memory stand-in for Realm: ImportFlag under its shrunk name.
package io.realm;

public enum r {
}
