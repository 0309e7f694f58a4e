// In-memory stand-in for Realm: helpers of the model mediators.
package io.realm.internal;

import io.realm.O;

public class Util {

    // getOriginalModelClass: the model class behind a generated proxy subclass
    public static Class<? extends O> a(Class<? extends O> clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? (Class<? extends O>) clazz.getSuperclass() : clazz;
    }
}
