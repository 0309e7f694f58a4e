// In-memory stand-in for Realm: ImportFlag (a type only).
package io.realm;

public enum ImportFlag {
}
