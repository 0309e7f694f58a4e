package io.realm.a;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.realm.K;
import io.realm.n;

/**
 * Observable source built by h.a(l, n); holds the factory, configuration and model captured at
 * creation.
 */
class d_2 implements ObservableOnSubscribe<n> {

    final h c;
    final K a;
    final n b;

    d_2(h factory, K configuration, n model) {
        this.c = factory;
        this.a = configuration;
        this.b = model;
    }

    // Hands the object on to the subscriber; the stream stays open.
    @Override
    public void subscribe(ObservableEmitter<n> emitter) {
        emitter.onNext(b);
    }
}
