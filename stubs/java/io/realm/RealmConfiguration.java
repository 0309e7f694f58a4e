// In-memory stand-in for Realm: RealmConfiguration, whose settings K (its shrunk name) holds; its
// Builder hands on to K's.
package io.realm;

public abstract class RealmConfiguration {

    // The Rx factory that makes the Flowables and Observables of this Realm's objects.
    public abstract io.realm.rx.RxObservableFactory getRxFactory();

    public static class Builder {
        private final K.a_2 builder = new K.a_2();

        public Builder name(String name) {
            builder.a(name);
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            builder.a(schemaVersion);
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            builder.b();
            return this;
        }

        public RealmConfiguration build() {
            return builder.a();
        }
    }
}
