package io.realm.internal.b;

import io.realm.F;
import io.realm.O;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;
import io.realm.internal.c_2;
import io.realm.internal.u;
import io.realm.internal.v;
import io.realm.internal.w;
import io.realm.r;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A {@code v} that only exposed a subset of the classes in the delegate module.
 */
public class b_2 extends v {

    /**
     * Every call is checked against b before it reaches this module.
     */
    private final v a;
    private final Set<Class<? extends O>> b;

    /**
     * When delegate is non-null, allowedClasses must be non-null. Allowed classes the delegate
     * lacks are silently dropped.
     */
    public b_2(v delegate, Collection<Class<? extends O>> allowedClasses) {
        this.a = delegate;
        Set<Class<? extends O>> classes = new HashSet<>();
        // A null delegate leaves b empty, so every checked call throws.
        if (delegate != null) {
            Set<Class<? extends O>>  delegateClasses = delegate.b();
            for (Class<? extends O> allowedClass : allowedClasses) {
                if (delegateClasses.contains(allowedClass)) {
                    classes.add(allowedClass);
                }
            }
        }
        this.b = Collections.unmodifiableSet(classes);
    }

    /**
     * Unlike the grouping module, this throws IllegalArgumentException, not RealmException.
     */
    private void e(Class<? extends O> clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    @Override
    public <E extends O> E a(F realm, E obj, boolean update, Map<O, u> cache, Set<r> flags) {
        e(Util.a(obj.getClass()));
        return a.a(realm, obj, update, cache, flags);
    }

    @Override
    public <E extends O> E a(Class<E> clazz, Object baseObject, w row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        e(clazz);
        return a.a(clazz, baseObject, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public c_2 a(Class<? extends O> clazz, OsSchemaInfo schemaInfo) {
        e(clazz);
        return a.a(clazz, schemaInfo);
    }

    /**
     * Returns only the delegate's schema entries whose class is allowed.
     */
    @Override
    public Map<Class<? extends O>, OsObjectSchemaInfo> a() {
        Map<Class<? extends O>, OsObjectSchemaInfo> infoMap = new HashMap<>();
        for (Map.Entry<Class<? extends O>,OsObjectSchemaInfo> entry : a.a().entrySet()) {
            if (b.contains(entry.getKey())) {
                infoMap.put(entry.getKey(), entry.getValue());
            }
        }
        return infoMap;
    }

    /**
     * Throws on an empty collection. Only the first element's class is checked before the whole
     * collection is passed on.
     */
    @Override
    public void a(F realm, Collection<? extends O> objects) {
        O next = objects.iterator().next();
        Class<? extends O> clazz = Util.a(next.getClass());
        e(clazz);
        a.a(realm, objects);
    }

    @Override
    public Set<Class<? extends O>> b() {
        return b;
    }

    /**
     * A null delegate counts as true.
     */
    @Override
    public boolean c() {
        return (a == null) || a.c();
    }

    @Override
    protected String d(Class<? extends O> clazz) {
        e(clazz);
        return a.c(clazz);
    }
}
