package io.realm.a;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.realm.K;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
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

    // Emits the object now and again after each change, until the subscriber disposes.
    @Override
    public void subscribe(FlowableEmitter<n> emitter) {
        RealmChangeListener<n> listener = object -> {
            if (!emitter.isCancelled()) emitter.onNext(object);
        };
        RealmObject.addChangeListener(b, listener);
        emitter.setDisposable(Disposables.fromRunnable(() -> RealmObject.removeChangeListener(b, listener)));
        emitter.onNext(b);
    }
}
