package io.realm.a;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.F;
import io.realm.O;
import io.realm.l;
import io.realm.n;

/**
 * Interface for creating specialized Observables and Flowables.
 */
public interface i {

    /**
     * Creates a Flowable for an individual RealmObject.
     *
     * @param realm Use the Realm Instance this RealmObject is coming from.
     * @param realmObject RealmObject to observer for changes.
     *
     * @return stream of RealmObjects.
     */
    <E extends O> Flowable<E> a(F realm, E realmObject);

    /**
     * Creates an Observable for an individual DynamicRealmObject.
     *
     * @param realm Use the Realm Instance this RealmObject is coming from.
     * @param dynamicRealmObject RealmObject to observer for changes.
     *
     * @return stream of RealmObjects.
     */
    Observable<n> a(l realm, n dynamicRealmObject);

    /**
     * Creates a Flowable for an individual DynamicRealmObject.
     *
     * @param realm Use the Realm Instance this RealmObject is coming from.
     * @param dynamicRealmObject RealmObject to observer for changes.
     *
     * @return stream of RealmObjects.
     */
    Flowable<n> b(l realm, n dynamicRealmObject);

    /**
     * Creates an Observable for an individual RealmObject.
     *
     * @param realm Use the Realm Instance this RealmObject is coming from.
     * @param realmObject RealmObject to observer for changes.
     *
     * @return stream of RealmObjects.
     */
    <E extends O> Observable<E> b(F realm, E realmObject);
}
