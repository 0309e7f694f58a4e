package io.realm.rx;

import io.realm.RealmResults;

/**
 * Gives each thread its own empty StrongReferenceCounter on first get(), never a shared one.
 */
class ResultsRefs extends ThreadLocal<RealmObservableFactory.StrongReferenceCounter<RealmResults>> {

    final RealmObservableFactory factory;

    ResultsRefs(RealmObservableFactory factory) {
        this.factory = factory;
    }

    @Override
    protected RealmObservableFactory.StrongReferenceCounter<RealmResults> initialValue() {
        return new RealmObservableFactory.StrongReferenceCounter<>();
    }
}
