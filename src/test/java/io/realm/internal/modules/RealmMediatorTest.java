/*
 * Checks CompositeMediator and FilterableMediator using mediators built by module(), which answer
 * class and schema queries from the classes given and append their own name to calls for each
 * copy, instance, column-info or insert call. The composite must route each call to the module
 * owning the object's class, join the modules' classes and schemas, and refuse two classes with
 * one simple name. The filterable one must expose only classes that are both allowed and present
 * in its module.
 */
package io.realm.internal.modules;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.galrato.llc.shinomen1.model.HelpHistory;
import jp.galrato.llc.shinomen1.model.TalkFlag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

// The mediators that join Realm modules (CompositeMediator) and narrow one to some classes
// (FilterableMediator).
public class RealmMediatorTest {
    /**
     * Module names in call order; the tests compare the whole list.
     */
    private final List<String> calls = new ArrayList<>();

    // Another model class whose simple name is one that the app's models use too.
    static class TalkEnding extends RealmObject {
    }

    // A module as Realm generates one: its classes named by their simple names; it records which
    // module each call reached.
    @SafeVarargs
    private final RealmProxyMediator module(String name, boolean transformed, Class<? extends RealmModel>... classes) {
        // The object returned from copyOrUpdate and the null results are never inspected; the
        // tests check only which module a call reached.
        return new RealmProxyMediator() {
            public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
                calls.add(name);
                return object;
            }

            public <E extends RealmModel> E newInstance(Class<E> clazz, Object realm, Row row, ColumnInfo info, boolean defaults, List<String> excluded) {
                calls.add(name);
                return null;
            }

            public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schema) {
                calls.add(name);
                return null;
            }

            public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
                Map<Class<? extends RealmModel>, OsObjectSchemaInfo> schema = new HashMap<>();
                // Each class gets a fresh, empty schema info; only the map's keys are compared.
                for (Class<? extends RealmModel> clazz : classes) schema.put(clazz, new OsObjectSchemaInfo());
                return schema;
            }

            public void insert(Realm realm, Collection<? extends RealmModel> objects) {
                calls.add(name);
            }

            public Set<Class<? extends RealmModel>> getModelClasses() {
                return new HashSet<>(Arrays.asList(classes));
            }

            public boolean transformerApplied() {
                return transformed;
            }

            // Simple names, so the app's TalkEnding and the nested TalkEnding both map to
            // "TalkEnding".
            protected String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
                return clazz.getSimpleName();
            }
        };
    }

    @Test
    public void compositeSendsEachClassToItsModule() {
        CompositeMediator both = new CompositeMediator(module("flags", true, TalkFlag.class), module("history", false, HelpHistory.class));
        both.copyOrUpdate(null, new HelpHistory(), true, new HashMap<>(), Collections.emptySet());
        both.insert(null, Collections.singletonList(new TalkFlag()));
        both.createColumnInfo(TalkFlag.class, null);
        // HelpHistory's copy reached "history", while the TalkFlag insert and column info reached
        // "flags".
        assertEquals(Arrays.asList("history", "flags", "flags"), calls);
        assertEquals("HelpHistory", both.getSimpleClassName(HelpHistory.class));
        assertEquals(new HashSet<>(Arrays.asList(TalkFlag.class, HelpHistory.class)), both.getExpectedObjectSchemaInfoMap().keySet());
        // One module reports false, so the composite reports false.
        assertFalse(both.transformerApplied());
        // The app's TalkEnding belongs to neither module, so the composite throws RealmException.
        assertThrows(RealmException.class, () -> both.getSimpleClassName(jp.galrato.llc.shinomen1.model.TalkEnding.class));
    }

    @Test
    public void compositeRefusesTwoClassesOfOneName() {
        RealmProxyMediator app = module("app", true, jp.galrato.llc.shinomen1.model.TalkEnding.class);
        // Two distinct classes named TalkEnding make construction throw, while the same module
        // passed twice is accepted with its class counted once.
        assertThrows(IllegalStateException.class, () -> new CompositeMediator(app, module("other", true, TalkEnding.class)));
        assertEquals(1, new CompositeMediator(app, app).getModelClasses().size());
    }

    @Test
    public void filterOffersOnlyTheAllowedClassesItsModuleHas() {
        // The allowed list names TalkEnding, which the module lacks, and omits HelpHistory, which
        // it has, so only TalkFlag remains.
        FilterableMediator flags = new FilterableMediator(module("all", true, TalkFlag.class, HelpHistory.class),
                Arrays.asList(TalkFlag.class, jp.galrato.llc.shinomen1.model.TalkEnding.class));
        assertEquals(Collections.singleton(TalkFlag.class), flags.getModelClasses());
        assertEquals(Collections.singleton(TalkFlag.class), flags.getExpectedObjectSchemaInfoMap().keySet());
        flags.insert(null, Collections.singletonList(new TalkFlag()));
        assertEquals(Collections.singletonList("all"), calls);
        // HelpHistory is in the module but not allowed, so copyOrUpdate throws
        // IllegalArgumentException, as does getSimpleClassName for a class the module lacks.
        assertThrows(IllegalArgumentException.class, () -> flags.copyOrUpdate(null, new HelpHistory(), false, new HashMap<>(), Collections.emptySet()));
        assertThrows(IllegalArgumentException.class, () -> flags.getSimpleClassName(jp.galrato.llc.shinomen1.model.TalkEnding.class));
    }
}
