// In-memory stand-in for Realm: helpers of the model mediators.
package io.realm.internal;

import io.realm.RealmModel;

public class Util {

    // The model class behind a generated proxy subclass
    public static Class<? extends RealmModel> getOriginalModelClass(Class<? extends RealmModel> clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? (Class<? extends RealmModel>) clazz.getSuperclass() : clazz;
    }
}
