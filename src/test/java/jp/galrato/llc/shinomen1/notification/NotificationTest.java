/*
 * Drives the app's local notifications through Robolectric. Each test reaches the main screen with
 * AppFlow and pauses every resumed activity so that ActivityLifecycleTracker reports the app as
 * left. It then reads the alarms NotificationScheduler set from the shadow AlarmManager and fires
 * their PendingIntents by hand. Firing an alarm only queues the work, so the main looper is idled
 * before the shadow NotificationManager or the screen is read. Small Realm transactions move an
 * appearance time or a next message so it comes due when the test needs it.
 */
package jp.galrato.llc.shinomen1.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import io.realm.Realm;
import jp.galrato.llc.shinomen1.ActivityLifecycleTracker;
import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.AppFlow;
import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.receiver.AlarmBroadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Local notifications: alarms set on leaving the main screen, shown, opened, live refresh, birthdays. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * These preferences come from the default file of the test application. Every UserPrefs call
     * below gets this instance passed in.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The shadow of this manager keeps each posted notification. The tests look them up by id 100
     * and read channel "1" for its sound.
     */
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** A process starts with no activity counted; the tests share one process. */
    @Before
    public void noActivityYet() throws Exception {
        // Zeroes each of the four static counters through reflection, so activities from an
        // earlier test can't carry into this test's foreground checks.
        for (String count : new String[] {"startedCount", "stoppedCount", "resumedCount", "pausedCount"}) {
            Field field = ActivityLifecycleTracker.class.getDeclaredField(count);
            // setAccessible allows writing the fields whatever their access. The null target in
            // setInt is valid only because the fields are static.
            field.setAccessible(true);
            field.setInt(null, 0);
        }
    }

    /**
     * Leaving sets an alarm for character 3 at its appearance time, which still lies ahead. Firing
     * it posts notification 100 with the talk's first line on channel "1" with the raw onp sound.
     * Tapping that notification opens MainActivity on character 3's chat room.
     */
    @Test
    public void leavingSchedulesTheTalkFiringShowsItTappingOpensTheChat() throws Exception {
        AppFlow.toMain("ゆう");
        leave();
        Date appears = HelpCharacter.getCharacterByIDCustom(3).getAppearTime();
        // An explicit component marks the alarm that posts a notification. The foreground test
        // fires the alarm without one. get(0) is the earliest, because alarms() sorts by trigger
        // time.
        ScheduledAlarm alarm = alarms(i -> i.getComponent() != null && i.getIntExtra("charID", 0) == 3).get(0);
        assertEquals(appears.getTime(), alarm.triggerAtTime);
        assertTrue(appears.after(new Date()));

        // send() only delivers the saved intent. The receiver's work runs once the main looper is
        // idled.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(notifications).getNotification(100);
        assertEquals("夏目 ナツ: 写真、好き？", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("1", shown.getChannelId());
        // The expected sound URI is built from the package name and the resource id, so the check
        // holds however resource ids are numbered.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.onp),
                notifications.getNotificationChannel("1").getSound());

        // Puts character 3's appearance one second in the past before the tap, so the opened
        // screen finds the character already appeared.
        appearTimeComes(3);
        shown.contentIntent.send();
        // Robolectric only records the activity the content intent starts. The test builds
        // MainActivity from that recorded intent with a full setup to see where it lands.
        Intent open = shadowOf(app).getNextStartedActivity();
        MainActivity chat = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("tag_fragment_chat_room"));
        assertEquals("ナツ", ((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Back in front: the talk's alarm refreshes the screen; a birthday alarm shows nothing. */
    @Test
    public void inFrontAnAlarmRefreshesTheOpenScreen() throws Exception {
        MainActivity main = AppFlow.toMain("ゆう");
        leave();
        // Resuming the main activity brings the app back in front before any alarm fires. The
        // assertion after it confirms the tracker sees that.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(ActivityLifecycleTracker.isInForeground());
        TextView unread = main.findViewById(R.id.text_unread_count);
        // The badge shows four unread before the alarm. Character 3 coming due makes it five once
        // the refresh has run.
        assertEquals("4", unread.getText().toString());
        appearTimeComes(3);

        // The alarm without a component is fired while the app is in front. What it changes is the
        // unread badge.
        alarms(i -> i.getComponent() == null).get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", unread.getText().toString());
        // Type 2 marks birthday alarms, and a missing extra reads as 1. Fired in front, a birthday
        // alarm leaves the notification list empty.
        alarms(i -> i.getIntExtra("type", 1) == 2).get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** Which talks get alarms: future ones only, not the open chat's receiver alarm, none when off. */
    @Test
    public void schedulingRules() throws Exception {
        MainActivity main = AppFlow.toMain("ゆう");
        leave();
        // In one transaction, character 1's next message is set a minute ahead and character 2's a
        // minute behind.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                nextMessage(r, 1, 2, new Date(System.currentTimeMillis() + 60_000));
                nextMessage(r, 2, 2, new Date(System.currentTimeMillis() - 60_000));
            });
        }
        // With 3 passed as the third argument, character 3 keeps exactly one alarm, and that alarm
        // has no component.
        NotificationScheduler.setNotification(main, 0, 3);
        assertEquals(1, alarms(i -> i.getIntExtra("charID", 0) == 3).size());
        assertEquals(0, alarms(i -> i.getIntExtra("charID", 0) == 3 && i.getComponent() != null).size());
        // Character 1 gets two alarms, sorted by time. The first carries the message text in its
        // "message" extra.
        List<ScheduledAlarm> haru = alarms(i -> i.getIntExtra("charID", 0) == 1);
        assertEquals(2, haru.size());
        assertEquals("うれしい！写真を送るね。", shadowOf(haru.get(0).operation).getSavedIntent().getStringExtra("message"));
        // Character 2's next time has already passed, so no alarm is set for it.
        assertEquals(0, alarms(i -> i.getIntExtra("charID", 0) == 2).size());

        // Turning the Notification key off and rescheduling removes every alarm, the type 2 ones
        // included.
        UserPrefs.accessor.setBooleanValue(pref, false, PreferenceKey.Notification);
        NotificationScheduler.setNotification(main, 0, null);
        assertEquals(0, alarms(i -> true).size());
    }

    /** Greetings at 0, 8, 12, 17 and 22 o'clock of the next birthday, today's only those still ahead. */
    @Test
    public void birthdayGreetingsAtTheirTimes() throws Exception {
        // A birthday tomorrow: all five hours are still ahead, and birthdayHours checks that each
        // falls on that day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(List.of(0, 8, 12, 17, 22), birthdayHours(day));
        // Two days back gives yesterday. That birthday has passed, so all five alarms move into
        // the next year.
        day.add(Calendar.DAY_OF_MONTH, -2);
        List<ScheduledAlarm> nextYear = birthday(day);
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(nextYear.get(0).triggerAtTime);
        assertEquals(day.get(Calendar.YEAR) + 1, first.get(Calendar.YEAR));
        assertEquals(5, nextYear.size());
        // The birthday is today: only hours strictly greater than the current hour remain. At
        // 12:30 that leaves 17 and 22, because 12 is not greater than 12.
        day.add(Calendar.DAY_OF_MONTH, 1);
        List<Integer> ahead = new ArrayList<>();
        for (int hour : new int[] {0, 8, 12, 17, 22}) {
            if (hour > Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) ahead.add(hour);
        }
        assertEquals(ahead, birthdayHours(day));

        // Back to tomorrow. The earliest birthday alarm is fired, and the greeting shows "-"
        // before the colon.
        day.add(Calendar.DAY_OF_MONTH, 1);
        birthday(day).get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-: お誕生日おめでとう",
                shadowOf(notifications).getNotification(100).extras.getString(Notification.EXTRA_TEXT));
    }

    /** The user's name goes into a message as it is, whatever characters it holds. */
    @Test
    public void theNameGoesIntoTheMessage() {
        // "$1" is a group reference in the replacement strings of Java's String.replaceAll. The
        // expected text shows it copied literally in front of the template's suffix.
        UserPrefs.accessor.saveProfile(pref, "$1ゆう", 0, "4", "1");
        NotificationHelper.showNotification(app, 1, "ハル", AppConfig.nameTemplate + "さん、またね", 1, false);
        assertEquals("ハル: $1ゆうさん、またね",
                shadowOf(notifications).getNotification(100).extras.getString(Notification.EXTRA_TEXT));
    }

    /** A date key reads its default before any write, and writing every default keeps it. */
    @Test
    public void theDefaultsAreWritten() {
        // Before any write, the last update date reads as 1000 ms after the epoch.
        // initializePreferences has to leave it there and store the uuid it is given.
        assertEquals(new Date(1000), UserPrefs.getLastUpdateDate(pref));
        UserPrefs.accessor.initializePreferences(pref, "id-1");
        assertEquals(new Date(1000), UserPrefs.getLastUpdateDate(pref));
        assertEquals("id-1", UserPrefs.getUuid(pref));
    }

    @Test
    public void foregroundWhileAnActivityIsResumed() throws Exception {
        // launch stops at the resumed splash activity, so the app counts as in front. Pausing that
        // one activity is enough for it to count as left.
        Activity splash = AppFlow.launch();
        assertTrue(ActivityLifecycleTracker.isInForeground());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(splash);
        assertFalse(ActivityLifecycleTracker.isInForeground());
    }

    /** The user leaves the app: every resumed activity pauses (the finished splash too, as Android would). */
    private static void leave() {
        // Lifecycle calls run on the main thread. Each activity the monitor lists as RESUMED is
        // paused there.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
            }
        });
        assertFalse(ActivityLifecycleTracker.isInForeground());
    }

    /**
     * Sets the character's appearance time to one second ago in a transaction of its own. The try
     * block closes the Realm it opened.
     */
    private static void appearTimeComes(int charID) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(HelpCharacter.class).equalTo("charID", charID).findFirst()
                    .setAppearTime(new Date(System.currentTimeMillis() - 1000)));
        }
    }

    /**
     * Must be called inside the caller's transaction, because it edits the managed talk row
     * without opening one.
     */
    private static void nextMessage(Realm realm, int charID, int messageID, Date at) {
        HelpTalkCharacter talk = realm.where(HelpTalkCharacter.class).equalTo("charID", charID).findFirst();
        talk.setNextMessageID(messageID);
        talk.setNextMessageTime(at);
    }

    /**
     * Calendar months count from 0, hence the +1 when the profile is saved. It reschedules and
     * returns only the type 2 alarms, by time.
     */
    private List<ScheduledAlarm> birthday(Calendar day) {
        UserPrefs.accessor.saveProfile(pref, "ゆう", 0, String.valueOf(day.get(Calendar.MONTH) + 1),
                String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        NotificationScheduler.setNotification(app, 0, null);
        return alarms(i -> i.getIntExtra("type", 1) == 2);
    }

    /**
     * Asserts that each birthday alarm lands on the asked day of the year and collects its hour of
     * day.
     */
    private List<Integer> birthdayHours(Calendar day) {
        List<Integer> hours = new ArrayList<>();
        for (ScheduledAlarm alarm : birthday(day)) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(day.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
            hours.add(at.get(Calendar.HOUR_OF_DAY));
        }
        return hours;
    }

    /** The alarms set now whose intent matches, by time. */
    private List<ScheduledAlarm> alarms(Predicate<Intent> which) {
        // Reads each alarm's intent from its PendingIntent shadow and keeps the matches. It sorts
        // them by trigger time, so get(0) is the earliest.
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .filter(a -> which.test(shadowOf(a.operation).getSavedIntent()))
                .sorted((a, b) -> Long.compare(a.triggerAtTime, b.triggerAtTime))
                .collect(Collectors.toList());
    }
}
