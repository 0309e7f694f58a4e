package io.realm.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;

/**
 * Captures the factory, configuration and object that RealmObservableFactory passes to
 * Observable.create for one subscription source.
 */
class RealmObjectObservableOnSubscribe implements ObservableOnSubscribe {

    final RealmObservableFactory factory;
    final RealmConfiguration configuration;
    final RealmModel object;

    RealmObjectObservableOnSubscribe(RealmObservableFactory factory, RealmConfiguration configuration, RealmModel object) {
        this.factory = factory;
        this.configuration = configuration;
        this.object = object;
    }

    // Emits the object now and again after each change, until the subscriber disposes.
    @Override
    public void subscribe(ObservableEmitter emitter) {
        RealmChangeListener<RealmModel> listener = changed -> {
            if (!emitter.isDisposed()) emitter.onNext(changed);
        };
        RealmObject.addChangeListener(object, listener);
        emitter.setDisposable(Disposables.fromRunnable(() -> RealmObject.removeChangeListener(object, listener)));
        emitter.onNext(object);
    }
}
