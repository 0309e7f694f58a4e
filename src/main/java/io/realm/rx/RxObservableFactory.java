package io.realm.rx;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmModel;

/**
 * Interface for creating specialized Observables and Flowables.
 */
public interface RxObservableFactory {

    /**
     * Creates a Flowable for an individual RealmObject.
     *
     * @param realm Use the Realm Instance this RealmObject is coming from.
     * @param realmObject RealmObject to observer for changes.
     *
     * @return stream of RealmObjects.
     */
    <E extends RealmModel> Flowable<E> from(Realm realm, E realmObject);

    /**
     * Creates an Observable for an individual DynamicRealmObject.
     *
     * @param realm Use the Realm Instance this RealmObject is coming from.
     * @param dynamicRealmObject RealmObject to observer for changes.
     *
     * @return stream of RealmObjects.
     */
    Observable<DynamicRealmObject> changesetsFrom(DynamicRealm realm, DynamicRealmObject dynamicRealmObject);

    /**
     * Creates a Flowable for an individual DynamicRealmObject.
     *
     * @param realm Use the Realm Instance this RealmObject is coming from.
     * @param dynamicRealmObject RealmObject to observer for changes.
     *
     * @return stream of RealmObjects.
     */
    Flowable<DynamicRealmObject> from(DynamicRealm realm, DynamicRealmObject dynamicRealmObject);

    /**
     * Creates an Observable for an individual RealmObject.
     *
     * @param realm Use the Realm Instance this RealmObject is coming from.
     * @param realmObject RealmObject to observer for changes.
     *
     * @return stream of RealmObjects.
     */
    <E extends RealmModel> Observable<E> changesetsFrom(Realm realm, E realmObject);
}
