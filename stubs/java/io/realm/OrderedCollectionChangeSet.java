// In-memory stand-in for Realm: the change set handed to change listeners (not computed here).
package io.realm;

public interface OrderedCollectionChangeSet {
}
