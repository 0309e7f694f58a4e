// In-memory stand-in for Realm: RealmConfiguration, whose settings K (its shrunk name) holds.
package io.realm;

public abstract class RealmConfiguration {

    // The Rx factory that makes the Flowables and Observables of this Realm's objects.
    public abstract io.realm.rx.RxObservableFactory getRxFactory();
}
