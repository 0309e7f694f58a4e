// In-memory stand-in for Realm: RealmConfiguration, with its Builder.
// The path (files dir and name) picks the in-memory store; the other settings are only kept. The
// Rx factory, by default io.realm.rx.RealmObservableFactory, makes the Flowables and Observables
// of this Realm's objects.
package io.realm;

public class RealmConfiguration {
    final String name;
    final String path;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;
    final io.realm.rx.RxObservableFactory rxFactory;

    RealmConfiguration(String name, long schemaVersion, boolean deleteRealmIfMigrationNeeded, io.realm.rx.RxObservableFactory rxFactory) {
        this.name = name;
        this.path = new java.io.File(Realm.directory, name).getPath();
        this.schemaVersion = schemaVersion;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
        this.rxFactory = rxFactory;
    }

    public io.realm.rx.RxObservableFactory getRxFactory() {
        return rxFactory;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private io.realm.rx.RxObservableFactory rxFactory = new io.realm.rx.RealmObservableFactory();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion, deleteRealmIfMigrationNeeded, rxFactory);
        }
    }
}
