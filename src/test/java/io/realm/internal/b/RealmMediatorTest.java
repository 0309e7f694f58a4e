package io.realm.internal.b;

import io.realm.F;
import io.realm.O;
import io.realm.RealmObject;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.c_2;
import io.realm.internal.u;
import io.realm.internal.v;
import io.realm.internal.w;
import io.realm.r;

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

// The mediators that join Realm modules (a_2) and narrow one to some classes (b_2).
public class RealmMediatorTest {
    private final List<String> calls = new ArrayList<>();

    // Another model class whose simple name is one that the app's models use too.
    static class TalkEnding extends RealmObject {
    }

    // A module as Realm generates one: its classes named by their simple names; it records which
    // module each call reached.
    @SafeVarargs
    private final v module(String name, boolean transformed, Class<? extends O>... classes) {
        return new v() {
            public <E extends O> E a(F realm, E object, boolean update, Map<O, u> cache, Set<r> flags) {
                calls.add(name);
                return object;
            }

            public <E extends O> E a(Class<E> clazz, Object realm, w row, c_2 info, boolean defaults, List<String> excluded) {
                calls.add(name);
                return null;
            }

            public c_2 a(Class<? extends O> clazz, OsSchemaInfo schema) {
                calls.add(name);
                return null;
            }

            public Map<Class<? extends O>, OsObjectSchemaInfo> a() {
                Map<Class<? extends O>, OsObjectSchemaInfo> schema = new HashMap<>();
                for (Class<? extends O> clazz : classes) schema.put(clazz, new OsObjectSchemaInfo());
                return schema;
            }

            public void a(F realm, Collection<? extends O> objects) {
                calls.add(name);
            }

            public Set<Class<? extends O>> b() {
                return new HashSet<>(Arrays.asList(classes));
            }

            public boolean c() {
                return transformed;
            }

            protected String d(Class<? extends O> clazz) {
                return clazz.getSimpleName();
            }
        };
    }

    @Test
    public void compositeSendsEachClassToItsModule() {
        a_2 both = new a_2(module("flags", true, TalkFlag.class), module("history", false, HelpHistory.class));
        both.a(null, new HelpHistory(), true, new HashMap<>(), Collections.emptySet());
        both.a(null, Collections.singletonList(new TalkFlag()));
        both.a(TalkFlag.class, null);
        assertEquals(Arrays.asList("history", "flags", "flags"), calls);
        assertEquals("HelpHistory", both.c(HelpHistory.class));
        assertEquals(new HashSet<>(Arrays.asList(TalkFlag.class, HelpHistory.class)), both.a().keySet());
        assertFalse(both.c());
        assertThrows(RealmException.class, () -> both.c(jp.galrato.llc.shinomen1.model.TalkEnding.class));
    }

    @Test
    public void compositeRefusesTwoClassesOfOneName() {
        v app = module("app", true, jp.galrato.llc.shinomen1.model.TalkEnding.class);
        assertThrows(IllegalStateException.class, () -> new a_2(app, module("other", true, TalkEnding.class)));
        assertEquals(1, new a_2(app, app).b().size());
    }

    @Test
    public void filterOffersOnlyTheAllowedClassesItsModuleHas() {
        b_2 flags = new b_2(module("all", true, TalkFlag.class, HelpHistory.class),
                Arrays.asList(TalkFlag.class, jp.galrato.llc.shinomen1.model.TalkEnding.class));
        assertEquals(Collections.singleton(TalkFlag.class), flags.b());
        assertEquals(Collections.singleton(TalkFlag.class), flags.a().keySet());
        flags.a(null, Collections.singletonList(new TalkFlag()));
        assertEquals(Collections.singletonList("all"), calls);
        assertThrows(IllegalArgumentException.class, () -> flags.a(null, new HelpHistory(), false, new HashMap<>(), Collections.emptySet()));
        assertThrows(IllegalArgumentException.class, () -> flags.c(jp.galrato.llc.shinomen1.model.TalkEnding.class));
    }
}
