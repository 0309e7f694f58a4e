package io.realm.rx;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;

/**
 * Captures the factory, configuration and object that RealmObservableFactory passes to
 * Flowable.create for one subscription source.
 */
class RealmObjectFlowableOnSubscribe implements FlowableOnSubscribe {

    final RealmObservableFactory factory;
    final RealmConfiguration configuration;
    final RealmModel object;

    RealmObjectFlowableOnSubscribe(RealmObservableFactory realmObservableFactory, RealmConfiguration configuration, RealmModel object) {
        this.factory = realmObservableFactory;
        this.configuration = configuration;
        this.object = object;
    }

    // Emits the object now and again after each change, until the subscriber disposes.
    @Override
    public void subscribe(FlowableEmitter emitter) {
        RealmChangeListener<RealmModel> listener = changed -> {
            if (!emitter.isCancelled()) emitter.onNext(changed);
        };
        RealmObject.addChangeListener(object, listener);
        emitter.setDisposable(Disposables.fromRunnable(() -> RealmObject.removeChangeListener(object, listener)));
        emitter.onNext(object);
    }
}
