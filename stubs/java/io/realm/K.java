// In-memory stand-in for Realm: RealmConfiguration under its shrunk name, with its builder a_2.
// The path (files dir and name) picks the in-memory store; the other settings are only kept. The
// Rx factory, by default io.realm.rx.RealmObservableFactory, makes the Flowables and Observables
// of this Realm's objects.
package io.realm;

public class K extends RealmConfiguration {
    final String name;
    final String path;
    final long schemaVersion;
    final boolean deleteRealmIfMigrationNeeded;
    final io.realm.rx.RxObservableFactory rxFactory;

    K(String name, long schemaVersion, boolean deleteRealmIfMigrationNeeded, io.realm.rx.RxObservableFactory rxFactory) {
        this.name = name;
        this.path = new java.io.File(Realm.directory, name).getPath();
        this.schemaVersion = schemaVersion;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
        this.rxFactory = rxFactory;
    }

    public io.realm.rx.RxObservableFactory getRxFactory() {
        return rxFactory;
    }

    public static class a_2 {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private io.realm.rx.RxObservableFactory rxFactory = new io.realm.rx.RealmObservableFactory();

        // name
        public a_2 a(String name) {
            this.name = name;
            return this;
        }

        // schemaVersion
        public a_2 a(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        // deleteRealmIfMigrationNeeded
        public a_2 b() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        // build
        public K a() {
            return new K(name, schemaVersion, deleteRealmIfMigrationNeeded, rxFactory);
        }
    }
}
