/*
 * Runs the splash activity from a fresh launch up to the start of the main activity, against the
 * server that AppFlow.server() starts. Each test drives it with AppFlow taps and looper runs.
 * Dialogs are followed one after another through next. The tests read what was stored through
 * UserPrefs.accessor on the default shared preferences. Requests are made to fail by pointing the
 * static AppConfig host or path at NOWHERE, and serverBack puts both back after every test.
 * Expected counts and dates come from the same JSON files that the server serves under /server/.
 */
package jp.galrato.llc.shinomen1;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import jp.galrato.llc.shinomen1.notification.TalkCommon;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen: device id, tap to start, notice, name form, download, errors and refresh. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The configured host and path are kept at class load so serverBack can restore them after
     * tests that change them.
     */
    private static final String HOST = AppConfig.apiHost;
    private static final String PATH = AppConfig.apiPath;
    /**
     * A loopback address on port 1, which the tests use so requests to it fail.
     */
    private static final String NOWHERE = "http://127.0.0.1:1";

    /**
     * The same preferences the app reads, so the test can seed a profile or dates before launch
     * and check them after.
     */
    private final SharedPreferences pref =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * AppConfig fields are static, and a changed host or path would otherwise carry into the next
     * test.
     */
    @After
    public void serverBack() {
        AppConfig.apiHost = HOST;
        AppConfig.apiPath = PATH;
    }

    @Test
    public void deviceIdIsMadeOnceAndKept() throws Exception {
        // Launching twice without a server must keep the first generated device id unchanged.
        AppFlow.launch();
        String id = UserPrefs.accessor.getUuid(pref);
        assertFalse(id.isEmpty());
        AppFlow.launch();
        assertEquals(id, UserPrefs.accessor.getUuid(pref));
    }

    @Test
    public void tapToStartShowsAfterTheWaitThenTheNotice() throws Exception {
        AppFlow.server();
        SplashActivity splash = (SplashActivity) AppFlow.launch();
        View tap = splash.findViewById(R.id.splash_tap_to_start);
        // The tap-to-start view is still hidden after 4800 ms and shown by 5100 ms, so the wait
        // ends between those two times.
        AppFlow.run(Duration.ofMillis(4800));
        assertFalse(tap.isShown());
        AppFlow.run(Duration.ofMillis(300));
        assertTrue(tap.isShown());

        AppFlow.tap(tap);
        Dialog notice = AppFlow.dialog();
        assertEquals("サービス開始", text(notice, R.id.notice_title));
        // Showing the notice stores its id, here 1, as the last notice seen.
        assertEquals(1, UserPrefs.accessor.getAppearRecentNoticeId(pref));
        AppFlow.tap(notice.findViewById(R.id.noticeCloseButton));
        assertFalse(notice.isShowing());
        // Closing the notice on a first launch brings up the name form.
        assertNotNull(next(notice).findViewById(R.id.edit_input_user_name));
    }

    /** The name form's alerts for an empty and a refused name, then the download to the main screen. */
    @Test
    public void firstLaunchNameFormThenDownloadToTheMainScreen() throws Exception {
        SplashActivity splash = toNotice();
        List<String> counts = new ArrayList<>();
        ((TextView) splash.findViewById(R.id.download_count_text)).addTextChangedListener(recorder(counts));
        Dialog notice = ShadowDialog.getLatestDialog();
        AppFlow.tap(notice.findViewById(R.id.noticeCloseButton));
        Dialog form = next(notice);
        ((TextView) form.findViewById(R.id.edit_input_birthday_form)).setText("4 月 1 日");

        // An empty name is answered with its own alert.
        AppFlow.tap(form.findViewById(R.id.btn_close_pane));
        Dialog alert = next(form);
        assertEquals(splash.getString(R.string.splash_alert_empty_user_name), text(alert, android.R.id.message));
        alert.dismiss();
        ((TextView) form.findViewById(R.id.edit_input_user_name)).setText("admin");
        AppFlow.tap(form.findViewById(R.id.btn_close_pane));
        // The refused name gets the next alert, while the form stays open and no name is stored.
        alert = next(alert);
        assertEquals(splash.getString(R.string.splash_alert_invalid_user_name), text(alert, android.R.id.message));
        assertTrue(form.isShowing());
        assertFalse(UserPrefs.accessor.hasUserName(pref));

        alert.dismiss();
        ((TextView) form.findViewById(R.id.edit_input_user_name)).setText("ゆう");
        AppFlow.tap(form.findViewById(R.id.btn_close_pane));
        // Waits until the splash starts an activity, which must be MainActivity.
        AppFlow.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ゆう", UserPrefs.accessor.getUserName(pref));
        assertEquals(4, UserPrefs.accessor.getUserBirthdayMonth(pref));
        assertEquals(1, UserPrefs.accessor.getUserBirthdayDay(pref));
        int messages = rows("messages").size();
        // For a messages file of N rows, the counter must at some point read "N/N"; all recorded
        // texts form the failure message.
        assertTrue(counts.toString(), counts.contains(messages + "/" + messages));
    }

    /** Notice request refused, then a download error: each time the alert and tap to start again. */
    @Test
    public void errorsShowTheAlertAndTapToStartAgain() throws Exception {
        // A stored profile skips the name form, so the tap leads straight to the notice or to an
        // error.
        UserPrefs.accessor.saveProfile(pref, "ゆう", 0, "4", "1");
        AppFlow.server();
        SplashActivity splash = (SplashActivity) AppFlow.launch();
        View tap = splash.findViewById(R.id.splash_tap_to_start);
        AppFlow.runUntil(tap::isShown);

        // With the host unreachable, the notice request fails: the network alert shows and
        // tap-to-start comes back.
        AppConfig.apiHost = NOWHERE;
        AppFlow.tap(tap);
        Dialog alert = AppFlow.dialog();
        assertEquals(splash.getString(R.string.alert_network_error), text(alert, android.R.id.message));
        assertTrue(tap.isShown());

        AppConfig.apiHost = HOST;
        // With the host restored but the data path unreachable, the notice still shows, so the
        // notice uses apiHost and the downloads use apiPath.
        AppConfig.apiPath = NOWHERE + "/api";
        alert.dismiss();
        AppFlow.tap(tap);
        Dialog notice = next(alert);
        AppFlow.tap(notice.findViewById(R.id.noticeCloseButton));
        alert = next(notice);
        assertEquals("データの取得に失敗しました。もう一度お試しください。", text(alert, android.R.id.message));
        assertTrue(tap.isShown());

        AppConfig.apiPath = PATH;
        alert.dismiss();
        // With both put back, the third tap goes on to start the next activity.
        AppFlow.tap(tap);
        AppFlow.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
    }

    /**
     * Refresh: "no" keeps the stored dates, "yes" resets them and downloads every set again, in the
     * chain's order, each set's date then being its newest row's.
     */
    @Test
    public void refreshDownloadsAllSetsAgainInOrder() throws Exception {
        UserPrefs.accessor.saveProfile(pref, "ゆう", 0, "4", "1");
        Date now = new Date();
        // Both dates are set to now, so a kept date can be told apart from a reset one.
        UserPrefs.accessor.setLastCharacter(pref, now);
        UserPrefs.accessor.setLastMessage(pref, now);
        AppFlow.server();
        SplashActivity splash = (SplashActivity) AppFlow.launch();
        View tap = splash.findViewById(R.id.splash_tap_to_start);
        AppFlow.runUntil(tap::isShown);

        AppFlow.tap(splash.findViewById(R.id.reflesh_button));
        Dialog ask = AppFlow.dialog();
        // android.R.id.button2 is the alert's negative button; declining must close the dialog and
        // keep the stored date.
        AppFlow.tap(ask.findViewById(android.R.id.button2));
        assertFalse(ask.isShowing());
        assertEquals(now, UserPrefs.accessor.getLastCharacter(pref));

        AppFlow.tap(splash.findViewById(R.id.reflesh_button));
        ask = next(ask);
        // Clears earlier log lines, so only this download's processApi lines are counted.
        ShadowLog.clear();
        // android.R.id.button1 is the positive button; accepting resets the dates and leads
        // through the notice to a full download.
        AppFlow.tap(ask.findViewById(android.R.id.button1));
        Dialog notice = next(ask);
        AppFlow.tap(notice.findViewById(R.id.noticeCloseButton));
        AppFlow.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        // "[SPLASH] processApi:" is 20 characters long, so substring(20) leaves the step name:
        // "[SPLASH] processApi:HINT" gives "HINT".
        assertEquals(Arrays.asList("CHARACTERS", "MESSAGE", "ENDING", "MESSAGE_SOUND", "MESSAGE_IMAGE",
                        "TALK_SPEED", "HINT", "DONE"),
                ShadowLog.getLogsForTag("SplashActivity").stream().map(l -> l.msg)
                        .filter(m -> m.startsWith("[SPLASH] processApi:"))
                        .map(m -> m.substring(20)).collect(Collectors.toList()));
        // After the full download, each stored date is the newest modified value in that set's
        // server file.
        assertEquals(newest("characters"), UserPrefs.accessor.getLastCharacter(pref));
        assertEquals(newest("messages"), UserPrefs.accessor.getLastMessage(pref));
        assertEquals(newest("endings"), UserPrefs.accessor.getLastEnding(pref));
        assertEquals(newest("message_sounds"), UserPrefs.accessor.getLastSound(pref));
        assertEquals(newest("message_images"), UserPrefs.accessor.getLastImage(pref));
        assertEquals(newest("talk_speed"), UserPrefs.accessor.getLastTalkSpeed(pref));
        assertEquals(newest("hints"), UserPrefs.accessor.getLastHints(pref));
    }

    /**
     * Launches against the server, waits for tap-to-start, taps it and waits for the notice;
     * callers take the notice from ShadowDialog, since the returned value is the activity.
     */
    private static SplashActivity toNotice() throws Exception {
        AppFlow.server();
        SplashActivity splash = (SplashActivity) AppFlow.launch();
        View tap = splash.findViewById(R.id.splash_tap_to_start);
        AppFlow.runUntil(tap::isShown);
        AppFlow.tap(tap);
        AppFlow.dialog();
        return splash;
    }

    /** The next dialog to show after the given one. */
    private static Dialog next(Dialog before) {
        // Compares by identity with the given dialog, so a new dialog must be created and showing;
        // a dialog that is reshown does not count.
        AppFlow.runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Only afterTextChanged records, adding the whole text after each change.
     */
    private static TextWatcher recorder(List<String> into) {
        return new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                into.add(s.toString());
            }
        };
    }

    /**
     * Reads /server/<set>.json from the test classpath as a JSON array of rows.
     */
    private static List<JsonElement> rows(String set) {
        List<JsonElement> rows = new ArrayList<>();
        JsonParser.parseReader(new InputStreamReader(SplashTest.class.getResourceAsStream("/server/" + set + ".json"),
                StandardCharsets.UTF_8)).getAsJsonArray().forEach(rows::add);
        return rows;
    }

    /** The newest "modified" of a data set on the server. */
    private static Date newest(String set) throws Exception {
        // Picks the greatest modified string; for fixed-width values like "2024-04-01 09:35:00"
        // string order is time order, and an empty set makes get() throw.
        String max = rows(set).stream().map(r -> r.getAsJsonObject().get("modified").getAsString())
                .max(String::compareTo).get();
        // Parsed with the app's own date format, so the result compares equal to the stored Date.
        return TalkCommon.instance.getDateFormat().parse(max);
    }
}
