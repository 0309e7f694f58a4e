package io.realm.a;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.realm.K;
import io.realm.O;

/**
 * Captures the factory, configuration and object that h passes to Flowable.create for one
 * subscription source.
 */
class a_2 implements FlowableOnSubscribe {

    final h c;
    final K a;
    final O b;

    a_2(h realmObservableFactory, K configuration, O object) {
        this.c = realmObservableFactory;
        this.a = configuration;
        this.b = object;
    }

    // Hands the object on to the subscriber; the stream stays open.
    @Override
    public void subscribe(FlowableEmitter emitter) {
        emitter.onNext(b);
    }
}
