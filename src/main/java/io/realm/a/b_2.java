package io.realm.a;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.K;
import io.realm.O;

/**
 * Captures the factory, configuration and object that h passes to Observable.create for one
 * subscription source.
 */
class b_2 implements ObservableOnSubscribe {

    final h c;
    final K a;
    final O b;

    b_2(h factory, K configuration, O object) {
        this.c = factory;
        this.a = configuration;
        this.b = object;
    }

    // Hands the object on to the subscriber; the stream stays open.
    @Override
    public void subscribe(ObservableEmitter emitter) {
        emitter.onNext(b);
    }
}
