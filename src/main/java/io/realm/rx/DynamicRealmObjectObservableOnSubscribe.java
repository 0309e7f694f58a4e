package io.realm.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

/**
 * Observable source built by RealmObservableFactory.changesetsFrom(DynamicRealm,
 * DynamicRealmObject); holds the factory, configuration and model captured at creation.
 */
class DynamicRealmObjectObservableOnSubscribe implements ObservableOnSubscribe<DynamicRealmObject> {

    final RealmObservableFactory factory;
    final RealmConfiguration configuration;
    final DynamicRealmObject object;

    DynamicRealmObjectObservableOnSubscribe(RealmObservableFactory factory, RealmConfiguration configuration, DynamicRealmObject model) {
        this.factory = factory;
        this.configuration = configuration;
        this.object = model;
    }

    // Emits the object now and again after each change, until the subscriber disposes.
    @Override
    public void subscribe(ObservableEmitter<DynamicRealmObject> emitter) {
        RealmChangeListener<DynamicRealmObject> listener = changed -> {
            if (!emitter.isDisposed()) emitter.onNext(changed);
        };
        RealmObject.addChangeListener(object, listener);
        emitter.setDisposable(Disposables.fromRunnable(() -> RealmObject.removeChangeListener(object, listener)));
        emitter.onNext(object);
    }
}
