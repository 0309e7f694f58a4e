// In-memory stand-in for Realm (no Realm build runs on a desktop JVM). One store per Realm file path
// (the app's files dir and the configuration's name) keeps the objects of each model class, for as
// long as the process lives; every instance is a view of the default configuration's store.
// The instances of one thread share one count, as Realm's do: once the last is closed, the queries
// and results made through them throw. Deleting outside a write transaction throws too.
// Write transactions hold one reentrant lock (a nested begin on the same thread joins the outer
// one); the outermost begin records the store and every stored object's fields, and a cancel or an
// exception in the body puts them back. Fields are read and written by reflection.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    static RealmConfiguration configuration;
    static java.io.File directory;
    private static final Map<String, Map<Class<?>, List<Object>>> FILES = new HashMap<>();
    private static Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final List<WeakReference<RealmResults<?>>> WATCHED = new ArrayList<>();
    // Listeners of single objects, by the listener given.
    private static final Map<Object, Runnable> LISTENERS = new IdentityHashMap<>();
    // Store and field values at the outermost begin; only the lock holder touches it.
    private static Map<Object, Object[]> undo;
    // Moves on every change, so results know when to read their rows again.
    static volatile long version;
    private static final AtomicInteger OPEN = new AtomicInteger();
    private static final ThreadLocal<Session> SESSIONS = new ThreadLocal<>();

    // The open instances of one thread.
    static final class Session {
        int open;
    }

    final Session session;
    private boolean closed;

    Realm() {
        Session current = SESSIONS.get();
        session = current == null || current.open == 0 ? new Session() : current;
        SESSIONS.set(session);
        session.open++;
        OPEN.incrementAndGet();
    }

    // The thread's instance as a stored object sees it, not counted and not closed by its holder.
    private Realm(Session session) {
        this.session = session;
        closed = true;
    }

    static Realm current() {
        return new Realm(SESSIONS.get() == null ? new Session() : SESSIONS.get());
    }

    static void check(Session session) {
        if (session.open == 0) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        return OPEN.get();
    }

    static void open(RealmConfiguration configuration) {
        Realm.configuration = configuration;
        STORE = FILES.computeIfAbsent(configuration.path, path -> new HashMap<>());
    }

    // Realm files live in the app's files dir
    public static void init(android.content.Context context) {
        directory = context.getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        open(configuration);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        check(session);
        return new RealmQuery<>(type, session);
    }

    public void executeTransaction(Transaction transaction) {
        run(() -> transaction.execute(this));
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copyToRealm(object));
        return copies;
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    public <E extends RealmModel> E createObject(Class<E> type) {
        E object = create(type);
        insert(object);
        return object;
    }

    public <E extends RealmModel> E createObject(Class<E> type, Object primaryKey) {
        E object = create(type);
        write(primaryKey(type), object, primaryKey);
        insert(object);
        return object;
    }

    // Unmanaged copies, with the objects and lists they link, that outlive this instance.
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add(copyFromRealm(object));
        return copies;
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        if (object == null) return null;
        E copy = (E) create(object.getClass());
        for (Field field : fields(object.getClass())) write(field, copy, detach(read(field, object)));
        return copy;
    }

    private Object detach(Object value) {
        if (value instanceof RealmModel) return copyFromRealm((RealmModel) value);
        if (!(value instanceof RealmList)) return value;
        List<Object> list = (List<Object>) create(value.getClass());
        for (Object element : (List<?>) value) list.add(detach(element));
        return list;
    }

    public void cancelTransaction() {
        cancel();
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        session.open--;
        OPEN.decrementAndGet();
    }

    // Transactions

    void run(Runnable body) {
        WRITE.lock();
        if (WRITE.getHoldCount() == 1) undo = snapshot();
        try {
            body.run();
        } catch (Throwable t) {
            cancel();
            throw t;
        }
        if (!WRITE.isHeldByCurrentThread()) return; // the body cancelled it
        boolean outermost = WRITE.getHoldCount() == 1;
        if (outermost) undo = null;
        WRITE.unlock();
        if (outermost) changed();
    }

    void cancel() {
        if (!WRITE.isHeldByCurrentThread()) return;
        synchronized (STORE) {
            STORE.clear();
            for (Map.Entry<Object, Object[]> e : undo.entrySet()) {
                if (e.getKey() instanceof Class) {
                    STORE.put((Class<?>) e.getKey(), new ArrayList<>(List.of(e.getValue())));
                } else if (e.getKey() instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) e.getKey();
                    list.clear();
                    Collections.addAll(list, e.getValue());
                } else {
                    List<Field> fields = fields(e.getKey().getClass());
                    for (int i = 0; i < fields.size(); i++) write(fields.get(i), e.getKey(), e.getValue()[i]);
                }
            }
        }
        undo = null;
        while (WRITE.isHeldByCurrentThread()) WRITE.unlock();
        version++;
    }

    private static Map<Object, Object[]> snapshot() {
        Map<Object, Object[]> saved = new IdentityHashMap<>();
        synchronized (STORE) {
            for (Map.Entry<Class<?>, List<Object>> e : STORE.entrySet()) {
                saved.put(e.getKey(), e.getValue().toArray());
                for (Object object : e.getValue()) {
                    List<Field> fields = fields(object.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = read(fields.get(i), object);
                        if (values[i] instanceof RealmList) saved.put(values[i], ((List<?>) values[i]).toArray());
                    }
                    saved.put(object, values);
                }
            }
        }
        return saved;
    }

    // Store

    static List<Object> rows(Class<?> type) {
        synchronized (STORE) {
            List<Object> rows = STORE.get(type);
            return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
        }
    }

    static boolean managed(Object object) {
        for (Object row : rows(object.getClass())) if (row == object) return true;
        return false;
    }

    private static void insert(Object object) {
        synchronized (STORE) {
            STORE.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(object);
        }
        written();
    }

    static boolean delete(Collection<?> objects) {
        if (!inTransaction()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        synchronized (STORE) {
            for (List<Object> rows : STORE.values()) rows.removeIf(gone::contains);
        }
        written();
        return !gone.isEmpty();
    }

    // Inside a transaction listeners hear of it at commit; a write outside one tells them now.
    private static void written() {
        if (WRITE.isHeldByCurrentThread()) version++;
        else changed();
    }

    static boolean inTransaction() {
        return WRITE.isHeldByCurrentThread();
    }

    private static void changed() {
        version++;
        List<RealmResults<?>> watched = new ArrayList<>();
        synchronized (WATCHED) {
            WATCHED.removeIf(ref -> ref.get() == null);
            for (WeakReference<RealmResults<?>> ref : WATCHED) watched.add(ref.get());
        }
        for (RealmResults<?> results : watched) if (results != null) results.changed();
        List<Runnable> listeners;
        synchronized (LISTENERS) {
            listeners = new ArrayList<>(LISTENERS.values());
        }
        for (Runnable listener : listeners) listener.run();
    }

    // An object's listener hears of each committed change, as the results' listeners do.
    static void listen(Object key, Runnable listener) {
        synchronized (LISTENERS) {
            LISTENERS.put(key, onLooper(listener, null));
        }
    }

    static void unlisten(Object key) {
        synchronized (LISTENERS) {
            LISTENERS.remove(key);
        }
    }

    // Runs listener on the looper of the thread that registers it, after each change.
    static Runnable onLooper(Runnable listener, RealmResults<?> results) {
        if (results != null) synchronized (WATCHED) {
            WATCHED.add(new WeakReference<>(results));
        }
        Looper looper = Looper.myLooper();
        if (looper == null) return listener;
        Handler handler = new Handler(looper);
        return () -> handler.post(listener);
    }

    // Copies an object that is not stored yet, with the objects and lists it links; with update,
    // an object whose primary key is stored already overwrites that one in place.
    private static <E> E copy(E object, boolean update) {
        if (object == null || managed(object)) return object;
        Class<E> type = (Class<E>) object.getClass();
        Field key = primaryKey(type);
        E target = null;
        if (update && key != null) {
            Object value = read(key, object);
            for (Object row : rows(type)) if (Objects.equals(read(key, row), value)) target = (E) row;
        }
        boolean isNew = target == null;
        if (isNew) target = create(type);
        for (Field field : fields(type)) write(field, target, copyValue(read(field, object), update));
        if (isNew) insert(target);
        return target;
    }

    private static Object copyValue(Object value, boolean update) {
        if (value instanceof RealmModel) return copy(value, update);
        if (!(value instanceof RealmList)) return value;
        List<Object> list = (List<Object>) create(value.getClass());
        for (Object element : (List<?>) value) list.add(copyValue(element, update));
        return list;
    }

    // Reflection

    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        });
    }

    static Object get(Object object, String name) {
        for (Field field : fields(object.getClass())) if (field.getName().equals(name)) return read(field, object);
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + object.getClass().getSimpleName());
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        return null;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E create(Class<E> type) {
        try {
            Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
