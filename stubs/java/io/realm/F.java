// In-memory stand-in for Realm: Realm under its shrunk name, with the shrunk members the code
// calls. It shares the one store of Realm.
package io.realm;

import android.content.Context;

public class F extends Realm {

    public interface a_2 {
        void execute(F realm);
    }

    // init: Realm files live in the app's files dir
    public static void a(Context context) {
        Realm.directory = context.getFilesDir();
    }

    // setDefaultConfiguration
    public static void c(K configuration) {
        Realm.open(configuration);
    }

    // getDefaultInstance
    public static F v() {
        return new F();
    }

    // getConfiguration
    public K g() {
        return configuration;
    }

    // executeTransaction
    public void a(a_2 transaction) {
        run(() -> transaction.execute(this));
    }

    // copyToRealmOrUpdate
    public <E extends O> E b(E object) {
        return copyToRealmOrUpdate(object);
    }

    // cancelTransaction
    public void b() {
        cancel();
    }
}
