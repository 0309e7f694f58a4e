package io.realm.a;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.F;
import io.realm.K;
import io.realm.M;
import io.realm.O;
import io.realm.W;
import io.realm.l;
import io.realm.n;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Creates and returns Observables and Flowables for different Realm types
 */
public class h implements i {

    // RxJava2 strategy for Flowables.
    private final static BackpressureStrategy a = BackpressureStrategy.LATEST;

    // Per-thread caches
    private ThreadLocal<a_2<W>> b = new e_2(this);
    /**
     * Each thread lazily gets its own a_2 per type, so no map is shared across threads.
     */
    private ThreadLocal<a_2<M>> c = new f_2(this);
    private ThreadLocal<a_2<O>> d = new g_2(this);

    // Rx Factory methods

    @Override
    public <E extends O> Flowable<E> a(F realm, final E object) {
        // Only the configuration from realm.g() is captured, not the realm instance itself.
        final K configuration = realm.g();
        // With LATEST, a slow subscriber sees only the newest item and intermediate items are
        // dropped.
        return Flowable.create(new io.realm.a.a_2(this, configuration, object), a);
    }

    @Override
    public Observable<n> a(l realm, n object) {
        final K configuration = realm.g();
        return Observable.create(new d_2(this, configuration, object));
    }

    @Override
    public Flowable<n> b(l realm, n object) {
        final K configuration = realm.g();
        return Flowable.create(new c_2(this, configuration, object), a);
    }

    @Override
    public <E extends O> Observable<E> b(F realm, final E object) {
        final K configuration = realm.g();
        return Observable.create(new b_2(this, configuration, object));
    }

    /**
     * Keys are compared by identity (==), so equal but distinct keys get separate entries.
     */
    static class a_2<K> {
        private final Map<K, Integer> a = new IdentityHashMap<K, Integer>();
    }

    /**
     * All h instances compare equal; hashCode returns a constant so it stays consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof h;
    }

    @Override
    public int hashCode() {
        return 37;
    }
}
