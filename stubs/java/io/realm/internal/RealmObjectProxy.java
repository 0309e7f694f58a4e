// In-memory stand-in for Realm: the interface of Realm's generated model subclasses. The store
// keeps the model objects themselves, so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
