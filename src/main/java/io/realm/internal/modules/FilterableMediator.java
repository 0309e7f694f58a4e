/*
 * Exposes only a subset of one delegate mediator's model classes. The constructor keeps just the
 * requested classes that the delegate also knows. Per-class calls are checked against that set,
 * throwing IllegalArgumentException for any other class, and are then forwarded to the delegate
 * unchanged. The expected schema map is the delegate's map filtered to the same set.
 */
package io.realm.internal.modules;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A {@code RealmProxyMediator} that only exposed a subset of the classes in the delegate module.
 */
public class FilterableMediator extends RealmProxyMediator {

    /**
     * Every call is checked against allowedClasses before it reaches this module.
     */
    private final RealmProxyMediator originalMediator;
    /**
     * Holds only classes both requested and known to the delegate; getModelClasses returns this
     * set as is.
     */
    private final Set<Class<? extends RealmModel>> allowedClasses;

    /**
     * Requested classes that the delegate lacks are dropped without error. For example, a request
     * of {A, C} against a delegate with {A, B} leaves {A}.
     */
    public FilterableMediator(RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.originalMediator = delegate;
        Set<Class<? extends RealmModel>> classes = new HashSet<>();
        // A null delegate leaves allowedClasses empty, so every checked call throws.
        if (delegate != null) {
            Set<Class<? extends RealmModel>>  delegateClasses = delegate.getModelClasses();
            for (Class<? extends RealmModel> allowedClass : allowedClasses) {
                if (delegateClasses.contains(allowedClass)) {
                    classes.add(allowedClass);
                }
            }
        }
        // Unmodifiable, because getModelClasses hands out this set directly.
        this.allowedClasses = Collections.unmodifiableSet(classes);
    }

    private void checkSchemaHasClass(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The runtime class is reduced to its model class first, so the membership check compares
        // model classes only.
        checkSchemaHasClass(Util.getOriginalModelClass(obj.getClass()));
        return originalMediator.copyOrUpdate(realm, obj, update, cache, flags);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseObject, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        checkSchemaHasClass(clazz);
        return originalMediator.newInstance(clazz, baseObject, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkSchemaHasClass(clazz);
        return originalMediator.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>();
        // Builds a new filtered map; the delegate's map is only read.
        for (Map.Entry<Class<? extends RealmModel>,OsObjectSchemaInfo> entry : originalMediator.getExpectedObjectSchemaInfoMap().entrySet()) {
            if (allowedClasses.contains(entry.getKey())) {
                infoMap.put(entry.getKey(), entry.getValue());
            }
        }
        return infoMap;
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Only the first element is checked; the whole collection is then forwarded. An empty
        // collection makes next() throw NoSuchElementException.
        RealmModel next = objects.iterator().next();
        Class<? extends RealmModel> clazz = Util.getOriginalModelClass(next.getClass());
        checkSchemaHasClass(clazz);
        originalMediator.insert(realm, objects);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return allowedClasses;
    }

    @Override
    public boolean transformerApplied() {
        // With a null delegate this returns true without consulting anything.
        return (originalMediator == null) || originalMediator.transformerApplied();
    }

    @Override
    protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Forwards to the delegate's public getSimpleClassName once the class has passed the
        // check.
        checkSchemaHasClass(clazz);
        return originalMediator.getSimpleClassName(clazz);
    }
}
