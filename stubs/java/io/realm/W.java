// In-memory stand-in for Realm: RealmResults under its shrunk name, with its shrunk members.
package io.realm;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class W<E> extends RealmResults<E> {

    W(Class<E> type, List<Predicate<Object>> conditions, Comparator<Object> order, Realm.Session session) {
        super(type, conditions, order, session);
    }

    // deleteAllFromRealm
    public boolean a() {
        return deleteAllFromRealm();
    }

    // addChangeListener; the change set is not computed, so listeners get null.
    public void a(x<W<E>> listener) {
        listen(() -> listener.a(this, null));
    }
}
