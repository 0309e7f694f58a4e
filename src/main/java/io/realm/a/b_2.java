package io.realm.a;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.realm.K;
import io.realm.O;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;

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

    // Emits the object now and again after each change, until the subscriber disposes.
    @Override
    public void subscribe(ObservableEmitter emitter) {
        RealmChangeListener<O> listener = object -> {
            if (!emitter.isDisposed()) emitter.onNext(object);
        };
        RealmObject.addChangeListener(b, listener);
        emitter.setDisposable(Disposables.fromRunnable(() -> RealmObject.removeChangeListener(b, listener)));
        emitter.onNext(b);
    }
}
