package io.realm.internal.b;

import io.realm.F;
import io.realm.O;
import io.realm.exceptions.RealmException;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This {@link v} is used to group different Realm models, which might be coming from
 * multiple modules.
 */
public class a_2 extends v {

    /**
     * Maps each model class to the module that supplied it; unmodifiable after construction.
     */
    private final Map<Class<? extends O>, v> a;

    // Model classes by internal name
    private final Map<String, Class<? extends O>> b = new HashMap<String, Class<? extends O>>();

    /**
     * Creates a module containing all models from the specified modules.
     *
     * @param otherRealmModules Modules to include.
     */
    public a_2(v... otherRealmModules) {
        // A null argument leaves both maps empty, so every class lookup later throws.
        HashMap<Class<? extends O>, v> tempModelsToModules = new HashMap<Class<? extends O>, v>();
        if (otherRealmModules != null) {
            for (v otherModule : otherRealmModules) {
                for (Class<? extends O> clazz : otherModule.b()) {

                    String internalName = otherModule.c(clazz);
                    // Internal names must map to exactly one class across all included modules.
                    Class<? extends O> previousClazz = b.get(internalName);

                    // The same class listed by two modules is allowed; the later module wins the
                    // mapping. For example, X in modules M1 then M2 maps X to M2.
                    if (previousClazz != null && !previousClazz.equals(clazz)) {
                        throw new IllegalStateException(String.format(
                                "It is not allowed for two different model classes to share the " +
                                        "same internal name in Realm. The classes %s and %s are being " +
                                        "included from the modules '%s' and '%s' and they share the " +
                                        "same internal name '%s'.",
                                previousClazz, clazz,
                                tempModelsToModules.get(previousClazz),
                                otherModule,
                                internalName));
                    } else {
                        tempModelsToModules.put(clazz, otherModule);
                        b.put(internalName, clazz);
                    }
                }
            }
        }
        // b is filled only here, so neither map changes after construction.
        a = Collections.unmodifiableMap(tempModelsToModules);
    }

    /**
     * Throws RealmException for any class not supplied by one of the included modules.
     */
    private v e(Class<? extends O> clazz) {
        v module = a.get(clazz);
        if (module == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return module;
    }

    @Override
    public <E extends O> E a(F realm, E obj, boolean update, Map<O, u> cache, Set<r> flags) {
        v module = e(Util.a(obj.getClass()));
        return module.a(realm, obj, update, cache, flags);
    }

    @Override
    public <E extends O> E a(Class<E> clazz, Object baseObject, w row, c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        v module = e(clazz);
        return module.a(clazz, baseObject, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public c_2 a(Class<? extends O> clazz, OsSchemaInfo schemaInfo) {
        v module = e(clazz);
        return module.a(clazz, schemaInfo);
    }

    /**
     * If two modules report the same class, whichever HashMap iteration visits last wins.
     */
    @Override
    public Map<Class<? extends O>, OsObjectSchemaInfo> a() {
        Map<Class<? extends O>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends O>, OsObjectSchemaInfo>();
        for (v module : a.values()) {
            infoMap.putAll(module.a());
        }
        return infoMap;
    }

    /**
     * The collection must be non-empty, since an empty one throws NoSuchElementException here. The
     * whole collection goes to the module of the first element's class, so all elements must share
     * it.
     */
    @Override
    public void a(F realm, Collection<? extends O> objects) {
        O next = objects.iterator().next();
        Class<? extends O> clazz = Util.a(Util.a(next.getClass()));
        v module = e(clazz);
        module.a(realm, objects);
    }

    @Override
    public Set<Class<? extends O>> b() {
        return a.keySet();
    }

    /**
     * True only if every included module returns true; true when no modules were given.
     */
    @Override
    public boolean c() {
        for (Map.Entry<Class<? extends O>, v> entry : a.entrySet()) {
            if (!entry.getValue().c()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected String d(Class<? extends O> clazz) {
        v module = e(clazz);
        return module.c(clazz);
    }
}
