package io.realm.rx;

import io.realm.RealmModel;

/**
 * Gives each thread its own empty StrongReferenceCounter on first get(), never a shared one.
 */
class ObjectRefs extends ThreadLocal<RealmObservableFactory.StrongReferenceCounter<RealmModel>> {

    final RealmObservableFactory factory;

    ObjectRefs(RealmObservableFactory factory) {
        this.factory = factory;
    }

    @Override
    protected RealmObservableFactory.StrongReferenceCounter<RealmModel> initialValue() {
        return new RealmObservableFactory.StrongReferenceCounter<>();
    }
}
