package io.realm.a;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.realm.K;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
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

    // Emits the object now and again after each change, until the subscriber disposes.
    @Override
    public void subscribe(ObservableEmitter<n> emitter) {
        RealmChangeListener<n> listener = object -> {
            if (!emitter.isDisposed()) emitter.onNext(object);
        };
        RealmObject.addChangeListener(b, listener);
        emitter.setDisposable(Disposables.fromRunnable(() -> RealmObject.removeChangeListener(b, listener)));
        emitter.onNext(b);
    }
}
