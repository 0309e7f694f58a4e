// In-memory stand-in for Realm: the live results of a query. Each read sees the store as it is
// (rows are read again after every change), iteration walks a snapshot, and listeners hear of
// every committed change.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.AbstractList;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Class<E> type;
    private final List<Predicate<Object>> conditions;
    private final Comparator<Object> order;
    private final List<Runnable> listeners = new ArrayList<>();
    private List<E> rows;
    private long version = -1;
    private final Realm.Session session;

    RealmResults(Class<E> type, List<Predicate<Object>> conditions, Comparator<Object> order, Realm.Session session) {
        this.type = type;
        this.conditions = conditions;
        this.order = order;
        this.session = session;
    }

    // False once the Realm that made them is closed.
    public boolean isValid() {
        return session.open > 0;
    }

    // Inside a write transaction fields change without notice, so rows are read on each call.
    private synchronized List<E> rows() {
        Realm.check(session);
        long now = Realm.version;
        if (rows == null || version != now || Realm.inTransaction()) {
            rows = RealmQuery.find(type, conditions, order);
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean deleteAllFromRealm() {
        return Realm.delete(rows());
    }

    // Null when no row holds a value.
    public Number max(String field) {
        Number max = null;
        for (E row : rows()) {
            Number value = (Number) Realm.get(row, field);
            if (value != null && (max == null || RealmQuery.compare(value, max) > 0)) max = value;
        }
        return max;
    }

    // A Long for integer fields, a Double for floating ones.
    public Number sum(String field) {
        long whole = 0;
        double real = 0;
        boolean floating = false;
        for (E row : rows()) {
            Number value = (Number) Realm.get(row, field);
            if (value == null) continue;
            floating |= value instanceof Double || value instanceof Float;
            whole += value.longValue();
            real += value.doubleValue();
        }
        return floating ? (Number) real : (Number) whole;
    }

    public RealmResults<E> sort(String field, Sort sort) {
        return new RealmResults<>(type, conditions, RealmQuery.order(field, sort), session);
    }

    // The change set is not computed, so listeners get null.
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listen(() -> listener.onChange(this, null));
    }

    void listen(Runnable listener) {
        synchronized (listeners) {
            listeners.add(Realm.onLooper(listener, this));
        }
    }

    void changed() {
        List<Runnable> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (Runnable listener : copy) listener.run();
    }
}
