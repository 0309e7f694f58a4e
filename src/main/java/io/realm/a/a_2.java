package io.realm.a;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.realm.K;
import io.realm.O;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;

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

    // Emits the object now and again after each change, until the subscriber disposes.
    @Override
    public void subscribe(FlowableEmitter emitter) {
        RealmChangeListener<O> listener = object -> {
            if (!emitter.isCancelled()) emitter.onNext(object);
        };
        RealmObject.addChangeListener(b, listener);
        emitter.setDisposable(Disposables.fromRunnable(() -> RealmObject.removeChangeListener(b, listener)));
        emitter.onNext(b);
    }
}
