package io.realm.rx;

import io.realm.RealmList;

/**
 * Gives each thread its own empty StrongReferenceCounter on first get(), never a shared one.
 */
class ListRefs extends ThreadLocal<RealmObservableFactory.StrongReferenceCounter<RealmList>> {

    final RealmObservableFactory factory;

    ListRefs(RealmObservableFactory factory) {
        this.factory = factory;
    }

    @Override
    protected RealmObservableFactory.StrongReferenceCounter<RealmList> initialValue() {
        return new RealmObservableFactory.StrongReferenceCounter<>();
    }
}
