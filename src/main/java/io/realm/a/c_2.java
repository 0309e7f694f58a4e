package io.realm.a;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.realm.K;
import io.realm.n;

/**
 * Flowable source built by h.b(l, n); holds the factory, configuration and model captured at
 * creation.
 */
class c_2 implements FlowableOnSubscribe<n> {

    final h c;
    final K a;
    final n b;

    c_2(h realmObservableFactory, K configuration, n model) {
        this.c = realmObservableFactory;
        this.a = configuration;
        this.b = model;
    }

    // Hands the object on to the subscriber; the stream stays open.
    @Override
    public void subscribe(FlowableEmitter<n> emitter) {
        emitter.onNext(b);
    }
}
