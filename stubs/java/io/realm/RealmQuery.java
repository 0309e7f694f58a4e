// In-memory stand-in for Realm: a query over the stored objects of one class. Each condition and
// the sort change this query and return it; the conditions are tested on the objects' fields.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    final Class<E> type;
    final List<Predicate<Object>> conditions = new ArrayList<>();
    Comparator<Object> order;
    private final Realm.Session session;

    RealmQuery(Class<E> type, Realm.Session session) {
        this.type = type;
        this.session = session;
    }

    private RealmQuery<E> where(String field, Predicate<Object> test) {
        conditions.add(object -> test.test(Realm.get(object, field)));
        return this;
    }

    // Numbers compare by value whatever their boxed type; dates by their millisecond.
    static int compare(Object a, Object b) {
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static boolean same(Object a, Object b) {
        return a == null || b == null ? a == b : compare(a, b) == 0;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return where(field, x -> same(x, value));
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return where(field, x -> Objects.equals(x, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return where(field, x -> Objects.equals(x, value));
    }

    public RealmQuery<E> equalTo(String field, Date value) {
        return where(field, x -> same(x, value));
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return where(field, x -> !same(x, value));
    }

    public RealmQuery<E> isNull(String field) {
        return where(field, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String field) {
        return where(field, Objects::nonNull);
    }

    public RealmQuery<E> lessThan(String field, Date value) {
        return where(field, x -> x != null && compare(x, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) {
        return where(field, x -> x != null && compare(x, value) <= 0);
    }

    public RealmQuery<E> greaterThan(String field, Date value) {
        return where(field, x -> x != null && compare(x, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) {
        return where(field, x -> x != null && compare(x, value) >= 0);
    }

    public RealmQuery<E> and() {
        return this;
    }

    // Nulls sort before every value, false before true.
    static Comparator<Object> order(String field, Sort sort) {
        Comparator<Object> order = Comparator.comparing(object -> Realm.get(object, field),
                Comparator.nullsFirst(RealmQuery::compare));
        return sort == Sort.DESCENDING ? order.reversed() : order;
    }

    public RealmQuery<E> sort(String field, Sort sort) {
        order = order(field, sort);
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    // The rows that match now, in order.
    static <E> List<E> find(Class<E> type, List<Predicate<Object>> conditions, Comparator<Object> order) {
        List<Object> rows = Realm.rows(type);
        rows.removeIf(row -> !conditions.stream().allMatch(condition -> condition.test(row)));
        if (order != null) rows.sort(order);
        return (List<E>) rows;
    }

    public RealmResults<E> findAll() {
        Realm.check(session);
        return new RealmResults<>(type, new ArrayList<>(conditions), order, session);
    }

    public E findFirst() {
        Realm.check(session);
        List<E> rows = find(type, conditions, order);
        return rows.isEmpty() ? null : rows.get(0);
    }

    // Answers at once, as findFirst does.
    public E findFirstAsync() {
        // Unlike Realm, whose findFirstAsync returns an object that is not yet loaded and is never
        // null, this stub returns the matching row already loaded, or null when no row matches.
        return findFirst();
    }
}
