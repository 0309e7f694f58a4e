// In-memory stand-in for Realm: DynamicRealm under its shrunk name, with what io.realm.a reads.
package io.realm;

public class l {

    // getConfiguration
    public K g() {
        return Realm.configuration;
    }
}
