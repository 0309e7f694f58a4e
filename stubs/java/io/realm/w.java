// In-memory stand-in for Realm: OrderedCollectionChangeSet under its shrunk name.
package io.realm;

public interface w extends OrderedCollectionChangeSet {
}
