/*
 * Runs one shared check on both entry points of the configuration's Rx factory, from and
 * changesetsFrom, once with the typed TalkFlag and once with a dynamic object. The check writes
 * the flag through TalkFlag.flagAddOrUpdate and idles the Robolectric main looper before each
 * count, since change notifications reach the stream through that looper.
 */
package io.realm.rx;

import io.reactivex.observers.BaseTestConsumer;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.galrato.llc.shinomen1.model.TalkFlag;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

// The Rx factory that the Realm configuration hands out: each stream emits its object at once,
// again after each committed change, and no more once disposed.
@RunWith(RobolectricTestRunner.class)
public class RealmRxTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Realm and
     * factory.
     */
    private final Realm realm = Realm.getDefaultInstance();
    private final RxObservableFactory factory = realm.getConfiguration().getRxFactory();
    private final TalkFlag flag = new TalkFlag(1, "met", false);

    /**
     * Takes BaseTestConsumer so that a Flowable's TestSubscriber and an Observable's TestObserver
     * both fit. The first write flips the value to true and the one after dispose flips it back to
     * false, so both are real changes.
     */
    private static void emitsOnEachChangeUntilDisposed(BaseTestConsumer<?, ?> stream) {
        stream.assertValueCount(1);
        TalkFlag.flagAddOrUpdate(1, "met", true);
        shadowOf(getMainLooper()).idle();
        stream.assertValueCount(2);
        stream.dispose();
        TalkFlag.flagAddOrUpdate(1, "met", false);
        shadowOf(getMainLooper()).idle();
        stream.assertValueCount(2).assertNotComplete().assertNoErrors();
    }

    @Test
    public void flowableOfAnObject() {
        emitsOnEachChangeUntilDisposed(factory.from(realm, flag).test());
    }

    @Test
    public void observableOfAnObject() {
        emitsOnEachChangeUntilDisposed(factory.changesetsFrom(realm, flag).test());
    }

    @Test
    public void flowableOfADynamicObject() {
        emitsOnEachChangeUntilDisposed(factory.from(new DynamicRealm(), new DynamicRealmObject()).test());
    }

    @Test
    public void observableOfADynamicObject() {
        emitsOnEachChangeUntilDisposed(factory.changesetsFrom(new DynamicRealm(), new DynamicRealmObject()).test());
    }
}
