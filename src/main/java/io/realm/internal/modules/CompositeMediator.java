/*
 * Routes each mediator call to the module that owns the model class involved. The constructor
 * walks every given module's model classes once, building a class-to-module map and a
 * name-to-class map, and it rejects two distinct classes that share an internal name. Calls about
 * a single class look up the owning module through getMediator, which throws RealmException for an
 * unknown class. getExpectedObjectSchemaInfoMap and transformerApplied instead loop over every
 * module in the map. Both maps are fixed once construction ends.
 */
package io.realm.internal.modules;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This {@link RealmProxyMediator} is used to group different Realm models, which might be coming
 * from multiple modules.
 */
public class CompositeMediator extends RealmProxyMediator {

    /**
     * Keyed by model class; the value is the module that listed that class, and it is the only
     * place calls for that class are sent.
     */
    private final Map<Class<? extends RealmModel>, RealmProxyMediator> mediators;

    // Model classes by internal name
    private final Map<String, Class<? extends RealmModel>> internalClassNames = new HashMap<String, Class<? extends RealmModel>>();

    /**
     * Creates a module containing all models from the specified modules.
     *
     * @param otherRealmModules Modules to include.
     */
    public CompositeMediator(RealmProxyMediator... otherRealmModules) {
        // Filled in a mutable map first and wrapped as unmodifiable only after every module has
        // been added.
        HashMap<Class<? extends RealmModel>, RealmProxyMediator> tempModelsToModules = new HashMap<Class<? extends RealmModel>, RealmProxyMediator>();
        // A null varargs array leaves both maps empty, so every class lookup throws.
        if (otherRealmModules != null) {
            for (RealmProxyMediator otherModule : otherRealmModules) {
                for (Class<? extends RealmModel> clazz : otherModule.getModelClasses()) {

                    // The internal name is asked of the module that lists the class, so two
                    // modules may name classes differently.
                    String internalName = otherModule.getSimpleClassName(clazz);
                    Class<? extends RealmModel> previousClazz = internalClassNames.get(internalName);

                    // The same class listed by two modules passes this check. For example, if
                    // modules A and B both list Dog, the second put replaces A with B, so Dog is
                    // routed to whichever module listed it last. Two different classes whose
                    // internal name is "Dog" fail here instead.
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
                        internalClassNames.put(internalName, clazz);
                    }
                }
            }
        }
        // internalClassNames is filled only here, so neither map changes after construction.
        mediators = Collections.unmodifiableMap(tempModelsToModules);
    }

    /**
     * Shared lookup for every per-class call; it throws rather than returning null, so callers
     * never need their own null check.
     */
    private RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        RealmProxyMediator module = mediators.get(clazz);
        if (module == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return module;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The object's runtime class is reduced to its model class before lookup, because the map
        // is keyed by model classes only.
        RealmProxyMediator module = getMediator(Util.getOriginalModelClass(obj.getClass()));
        return module.copyOrUpdate(realm, obj, update, cache, flags);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseObject, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        RealmProxyMediator module = getMediator(clazz);
        return module.newInstance(clazz, baseObject, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        RealmProxyMediator module = getMediator(clazz);
        return module.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>();
        // A module owning several classes appears once per class here, so its map is merged
        // repeatedly; the same keys are overwritten with the same entries and the result is still
        // the union.
        for (RealmProxyMediator module : mediators.values()) {
            infoMap.putAll(module.getExpectedObjectSchemaInfoMap());
        }
        return infoMap;
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Only the first element picks the module, and the whole collection goes to it. An empty
        // collection makes next() throw NoSuchElementException.
        RealmModel next = objects.iterator().next();
        Class<? extends RealmModel> clazz = Util.getOriginalModelClass(Util.getOriginalModelClass(next.getClass()));
        RealmProxyMediator module = getMediator(clazz);
        module.insert(realm, objects);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The key set of an unmodifiable map, so callers cannot change the schema through it.
        return mediators.keySet();
    }

    @Override
    public boolean transformerApplied() {
        // Returns false at the first module that reports false; with no modules the loop is
        // skipped and the result is true.
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : mediators.entrySet()) {
            if (!entry.getValue().transformerApplied()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Forwards to the owning module's public getSimpleClassName rather than its Impl method.
        RealmProxyMediator module = getMediator(clazz);
        return module.getSimpleClassName(clazz);
    }
}
