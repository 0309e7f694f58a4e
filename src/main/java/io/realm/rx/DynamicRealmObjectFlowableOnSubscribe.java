package io.realm.rx;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.realm.DynamicRealmObject;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

/**
 * Flowable source built by RealmObservableFactory.from(DynamicRealm, DynamicRealmObject); holds
 * the factory, configuration and model captured at creation.
 */
class DynamicRealmObjectFlowableOnSubscribe implements FlowableOnSubscribe<DynamicRealmObject> {

    final RealmObservableFactory factory;
    final RealmConfiguration configuration;
    final DynamicRealmObject object;

    DynamicRealmObjectFlowableOnSubscribe(RealmObservableFactory realmObservableFactory, RealmConfiguration configuration, DynamicRealmObject model) {
        this.factory = realmObservableFactory;
        this.configuration = configuration;
        this.object = model;
    }

    // Emits the object now and again after each change, until the subscriber disposes.
    @Override
    public void subscribe(FlowableEmitter<DynamicRealmObject> emitter) {
        RealmChangeListener<DynamicRealmObject> listener = changed -> {
            if (!emitter.isCancelled()) emitter.onNext(changed);
        };
        RealmObject.addChangeListener(object, listener);
        emitter.setDisposable(Disposables.fromRunnable(() -> RealmObject.removeChangeListener(object, listener)));
        emitter.onNext(object);
    }
}
