// In-memory stand-in for Realm: DynamicRealm, with what io.realm.rx reads.
package io.realm;

public class DynamicRealm {

    public RealmConfiguration getConfiguration() {
        return Realm.configuration;
    }
}
