package io.realm.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Creates and returns Observables and Flowables for different Realm types
 */
public class RealmObservableFactory implements RxObservableFactory {

    // RxJava2 strategy for Flowables.
    private final static BackpressureStrategy BACK_PRESSURE_STRATEGY = BackpressureStrategy.LATEST;

    // Per-thread caches
    private ThreadLocal<StrongReferenceCounter<RealmResults>> resultsRefs = new ResultsRefs(this);
    /**
     * Each thread lazily gets its own StrongReferenceCounter per type, so no map is shared across
     * threads.
     */
    private ThreadLocal<StrongReferenceCounter<RealmList>> listRefs = new ListRefs(this);
    private ThreadLocal<StrongReferenceCounter<RealmModel>> objectRefs = new ObjectRefs(this);

    // Rx Factory methods

    @Override
    public <E extends RealmModel> Flowable<E> from(Realm realm, final E object) {
        // Only the configuration from realm.getConfiguration() is captured, not the realm instance
        // itself.
        final RealmConfiguration configuration = realm.getConfiguration();
        // With LATEST, a slow subscriber sees only the newest item and intermediate items are
        // dropped.
        return Flowable.create(new RealmObjectFlowableOnSubscribe(this, configuration, object), BACK_PRESSURE_STRATEGY);
    }

    @Override
    public Observable<DynamicRealmObject> changesetsFrom(DynamicRealm realm, DynamicRealmObject object) {
        final RealmConfiguration configuration = realm.getConfiguration();
        return Observable.create(new DynamicRealmObjectObservableOnSubscribe(this, configuration, object));
    }

    @Override
    public Flowable<DynamicRealmObject> from(DynamicRealm realm, DynamicRealmObject object) {
        final RealmConfiguration configuration = realm.getConfiguration();
        return Flowable.create(new DynamicRealmObjectFlowableOnSubscribe(this, configuration, object), BACK_PRESSURE_STRATEGY);
    }

    @Override
    public <E extends RealmModel> Observable<E> changesetsFrom(Realm realm, final E object) {
        final RealmConfiguration configuration = realm.getConfiguration();
        return Observable.create(new RealmObjectObservableOnSubscribe(this, configuration, object));
    }

    /**
     * Keys are compared by identity (==), so equal but distinct keys get separate entries.
     */
    static class StrongReferenceCounter<K> {
        private final Map<K, Integer> references = new IdentityHashMap<K, Integer>();
    }

    /**
     * All RealmObservableFactory instances compare equal; hashCode returns a constant so it stays
     * consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RealmObservableFactory;
    }

    @Override
    public int hashCode() {
        return 37;
    }
}
