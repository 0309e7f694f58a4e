// In-memory stand-in for Realm: RealmProxyMediator under its shrunk name, the base of the
// mediators in io.realm.internal.b.
package io.realm.internal;

import io.realm.F;
import io.realm.O;
import io.realm.r;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class v {

    // copyOrUpdate
    public abstract <E extends O> E a(F realm, E object, boolean update, Map<O, u> cache, Set<r> flags);

    // newInstance
    public abstract <E extends O> E a(Class<E> clazz, Object baseRealm, w row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    // createColumnInfo
    public abstract c_2 a(Class<? extends O> clazz, OsSchemaInfo schemaInfo);

    // getExpectedObjectSchemaInfoMap
    public abstract Map<Class<? extends O>, OsObjectSchemaInfo> a();

    // insert
    public abstract void a(F realm, Collection<? extends O> objects);

    // getModelClasses
    public abstract Set<Class<? extends O>> b();

    // transformerApplied
    public abstract boolean c();

    // getSimpleClassName
    public String c(Class<? extends O> clazz) {
        return d(clazz);
    }

    protected abstract String d(Class<? extends O> clazz);
}
