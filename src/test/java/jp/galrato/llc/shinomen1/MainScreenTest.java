/*
 * Drives the running main activity through Robolectric and checks what the user sees on it. The
 * activity is the tab host, and each test reaches it with a user name through AppFlow.toMain. The
 * tests cover the toolbar title, the footer tabs, the banner slot, the dialogs, the shared
 * intents, the back stack and the unread badge. They also check the image zoom and the answer
 * overlay, the settings name check, the data download and the store links. The helpers title,
 * tapId, tapRow and startedChooserTarget read the screen or act on it. Every action is followed by
 * a run of the main looper through AppFlow, so a later assertion sees what the action posted.
 */
package jp.galrato.llc.shinomen1;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.socdm.d.adgeneration.ADG;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import jp.galrato.llc.shinomen1.model.HelpMessage;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.notification.UserPrefs;
import jp.galrato.llc.shinomen1.ui.BbsFragment;
import jp.galrato.llc.shinomen1.ui.ChatRoomListFragment;
import jp.galrato.llc.shinomen1.ui.FriendListFragment;
import jp.galrato.llc.shinomen1.ui.HintFragment;
import jp.galrato.llc.shinomen1.ui.OthersFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Set by each test from AppFlow.toMain; the helpers read this field, so each test must assign
     * it before calling any of them.
     */
    private MainActivity main;

    /** The device plays any sound for a second. */
    @Before
    public void sounds() {
        // The second MediaInfo argument is the prepare delay, so every sound prepares at once and
        // runs for 1000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Reads the toolbar title; several tests compare it with a row's name or a string resource.
     */
    private String title() {
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /**
     * Taps the view with that id in the main activity and then runs the app for 500 ms, so
     * fragment transactions and dialogs posted by the tap have happened before the caller asserts.
     */
    private void tapId(int id) {
        AppFlow.tap(main.findViewById(id));
        AppFlow.run(Duration.ofMillis(500));
    }

    /** Taps a row of the tab's list; gives the name the row shows. */
    private String tapRow(int row) {
        // Walks down from main_container along each first child until it meets a RecyclerView, or
        // a group holding the list_friend view; a tab's list must sit on that first-child chain,
        // or the walk reaches a child that is not a group.
        RecyclerView list = null;
        for (View v = main.findViewById(R.id.main_container); list == null; v = ((ViewGroup) v).getChildAt(0)) {
            list = v instanceof RecyclerView ? (RecyclerView) v : ((ViewGroup) v).findViewById(R.id.list_friend);
        }
        final RecyclerView rows = list;
        // Waits until the list has laid out more than row children, so getChildAt(row) below finds
        // a view.
        AppFlow.runUntil(() -> rows.getChildCount() > row);
        View tapped = rows.getChildAt(row);
        TextView name = tapped.findViewById(R.id.item_user_name);
        AppFlow.tap(tapped);
        AppFlow.run(Duration.ofMillis(500));
        // Rows without an item_user_name view give null rather than a name.
        return name == null ? null : name.getText().toString();
    }

    /**
     * Takes the next started activity, asserts it is a chooser, and returns the intent wrapped in
     * its EXTRA_INTENT.
     */
    private Intent startedChooserTarget() {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void opensWithTheTalkTabToolbarFooterAndBanner() throws Exception {
        // Starts the app as user "ゆう" and lands on the talk tab, which is the start tab.
        main = AppFlow.toMain("ゆう");
        AppFlow.run(Duration.ofSeconds(1));
        assertEquals("トーク", title());
        assertTrue(main.findViewById(R.id.toolbar_top).isShown());
        assertTrue(main.findViewById(R.id.layout_footer).isShown());
        assertTrue(main.findViewById(R.id.btn_navi_2).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ChatRoomListFragment);
        ViewGroup ad = main.findViewById(R.id.ad_container);
        // Exactly one ADG view is in the banner slot, and its first child is the visible ad.
        assertEquals(1, ad.getChildCount());
        assertTrue(((ADG) ad.getChildAt(0)).getChildAt(0).isShown());
        // the start sets the talk banner up twice; the one taken out loads nothing
        assertEquals(1, ShadowLog.getLogsForTag("MainActivity").stream().filter(log -> log.msg.equals("Received an ad.")).count());
    }

    @Test
    public void eachTabShowsItsScreenTitleAndOneBanner() throws Exception {
        main = AppFlow.toMain("ゆう");
        // The three arrays are parallel by index; the tab order ends on btn_navi_2 so the loop
        // also returns to the start tab after leaving it.
        int[] tabs = {R.id.btn_navi_1, R.id.btn_navi_3, R.id.btn_navi_4, R.id.btn_navi_5, R.id.btn_navi_2};
        Class<?>[] screens = {FriendListFragment.class, HintFragment.class, OthersFragment.class, BbsFragment.class,
                ChatRoomListFragment.class};
        String[] titles = {main.getString(R.string.title_fragment_friend_list), main.getString(R.string.title_fragment_hint), main.getString(R.string.title_fragment_others),
                main.getString(R.string.title_fragment_bulletin_board), main.getString(R.string.title_fragment_chat_room_list)};
        ViewGroup ad = main.findViewById(R.id.ad_container);
        for (int i = 0; i < tabs.length; i++) {
            tapId(tabs[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
            // Switching tabs keeps the back stack at one entry, so a tab tap replaces the screen
            // instead of stacking it.
            assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
            // Only the title's start is matched, so the title may carry more text after the
            // resource string; the full title is the failure message.
            assertTrue(title(), title().startsWith(titles[i]));
            assertEquals(1, ad.getChildCount());
            // Every tab but btn_navi_5 shows its banner; on that tab the slot still holds one ADG,
            // but it is not shown, so the expected value is false there.
            assertEquals(tabs[i] != R.id.btn_navi_5, ad.isShown() && ((ADG) ad.getChildAt(0)).getChildAt(0).isShown());
        }
    }

    @Test
    public void headerOpensHelpAndBackWalksTheStackToTheEnd() throws Exception {
        main = AppFlow.toMain("ゆう");
        // Opening the first talk row puts that row's name in the toolbar, hides the footer and
        // shows the home-up button.
        String name = tapRow(0);
        assertEquals(name, title());
        assertFalse(main.findViewById(R.id.layout_footer).isShown());
        assertTrue(main.findViewById(R.id.layout_home_up).isShown());
        tapId(R.id.image_help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // Tapping the first child of the dialog's content view closes the help dialog.
        AppFlow.tap(((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(help.isShowing());
        // Home-up leaves the room and brings the talk tab with its footer back.
        tapId(R.id.layout_home_up);
        assertEquals("トーク", title());
        assertTrue(main.findViewById(R.id.layout_footer).isShown());
        // At the talk tab with nothing stacked above it, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void hostsTheImageZoomAnswerOverlayAndSounds() throws Exception {
        main = AppFlow.toMain("ゆう");
        String name = tapRow(0);
        // The zoom view hides the toolbar while it is open, and closing it must bring back the
        // room's title.
        main.showImageZoom(1);
        AppFlow.run(Duration.ofMillis(500));
        assertFalse(main.findViewById(R.id.toolbar_top).isShown());
        assertNotNull(((ImageView) main.findViewById(R.id.image_zoom_able_image)).getDrawable());
        AppFlow.tap(main.findViewById(R.id.image_zoom_close_btn));
        AppFlow.run(Duration.ofMillis(500));
        assertTrue(main.findViewById(R.id.toolbar_top).isShown());
        assertEquals(name, title());

        // A call with two nulls must return without throwing or showing the overlay before the
        // real answer is tried.
        main.onAnswer(null, null);
        main.onAnswer(new HelpMessage(), new HelpMessage.AnswerInfo(2, 3, "うん", 1));
        View overlay = main.findViewById(R.id.answer_animation_layout);
        assertTrue(overlay.isShown());
        assertTrue(main.findViewById(R.id.g01).isShown());
        // The shown face must be built from the neo_good_01 drawable, which Robolectric's shadow
        // records as the creating resource.
        assertEquals(R.drawable.neo_good_01, shadowOf(((ImageView) main.findViewById(R.id.g01)).getDrawable()).getCreatedFromResId());
        assertTrue(main.isSoundPlaying);
        // The overlay takes itself down within three seconds of the answer.
        AppFlow.run(Duration.ofSeconds(3));
        assertFalse(overlay.isShown());
    }

    @Test
    public void sharesTheAppAndACharactersPicture() throws Exception {
        main = AppFlow.toMain("ゆう");
        tapId(R.id.btn_navi_4);
        // The share button of the others tab sends plain text with the share message through a
        // chooser.
        tapId(R.id.others_share_button);
        Intent app = startedChooserTarget();
        assertEquals(main.getString(R.string.share_app_message), app.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", app.getType());

        tapId(R.id.btn_navi_1);
        // Tapping the first row of the friend list opens a profile dialog with its own share
        // button.
        tapRow(0);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_profile_share));
        Intent picture = startedChooserTarget();
        Uri uri = picture.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture goes out as a content URI of the app's FileProvider authority.
        assertEquals("jp.galrato.llc.shinomen1.fileprovider", uri.getAuthority());
        assertEquals("image/png", picture.getType());
        // The file is read from the cache directory under the URI's last segment, so the shared
        // PNG must sit directly there under that name; 0x89 is the first byte of every PNG
        // signature.
        byte[] png = Files.readAllBytes(new File(main.getCacheDir(), uri.getLastPathSegment()).toPath());
        assertEquals((byte) 0x89, png[0]);
    }

    @Test
    public void settingsChecksTheNameAndItReachesTheFriendList() throws Exception {
        main = AppFlow.toMain("ゆう");
        tapId(R.id.btn_navi_1);
        // The profile is opened from the friend tab's own-profile row, and the settings pane is
        // opened from that profile.
        tapId(R.id.layout_my_profile);
        Dialog profile = ShadowDialog.getLatestDialog();
        AppFlow.tap(profile.findViewById(R.id.btn_profile_settings));
        Dialog settings = AppFlow.dialog();
        ((TextView) settings.findViewById(R.id.edit_input_user_name)).setText("なつ");
        ((Switch) settings.findViewById(R.id.switch_sound)).setChecked(false);
        // Closing the pane saves the name and the sound switch.
        AppFlow.tap(settings.findViewById(R.id.btn_close_pane));
        TextView shown = main.findViewById(R.id.profile_name);
        // Waits until the friend list's own row shows the new name.
        AppFlow.runUntil(() -> shown.getText().toString().contains("なつ"));
        // the open profile hears of it at once too (UserNameReceiver)
        assertEquals("なつ", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        // With the sound switch off and the current sound stopped, a tab change must leave
        // isSoundPlaying false.
        main.stopSound();
        tapId(R.id.btn_navi_3);
        assertFalse(main.isSoundPlaying);
    }

    @Test
    public void aRefusedNameShowsTheAlertAndKeepsTheOldName() throws Exception {
        main = AppFlow.toMain("ゆう");
        tapId(R.id.btn_navi_4);
        // This time the settings pane is reached from the others tab instead of the profile.
        tapId(R.id.others_config_button);
        Dialog settings = AppFlow.dialog();
        ((TextView) settings.findViewById(R.id.edit_input_user_name)).setText("運営");
        AppFlow.tap(settings.findViewById(R.id.btn_close_pane));
        // The refused name is answered by the activity's alertDialog field, which may still be
        // null until the check ends.
        AppFlow.runUntil(() -> main.alertDialog != null && main.alertDialog.isShowing());
        assertEquals(main.getString(R.string.splash_alert_invalid_user_name),
                ((TextView) main.alertDialog.findViewById(android.R.id.message)).getText().toString());
        // A refused name leaves the stored user name as it was.
        assertEquals("ゆう", UserPrefs.getUserName(main.userPrefs));
    }

    @Test
    public void redownloadsAllDataAndShowsTheNewUpdateTime() throws Exception {
        main = AppFlow.toMain("ゆう");
        tapId(R.id.btn_navi_4);
        TextView update = main.findViewById(R.id.others_update);
        String before = update.getText().toString();
        // Two seconds of running let the others tab finish its start before the reload is tapped.
        AppFlow.run(Duration.ofSeconds(2));
        Thread.sleep(1000); // the update time is the real clock's, to the second
        AppFlow.tap(main.findViewById(R.id.others_data_reflesh_button));
        // The reload shows a progress dialog, and its dismissal marks the end of the download.
        Dialog indicator = ShadowDialog.getLatestDialog();
        assertTrue(indicator.isShowing());
        AppFlow.runUntil(() -> !indicator.isShowing());
        // A finished reload writes a new update time into the others tab.
        assertFalse(before.equals(update.getText().toString()));
    }

    @Test
    public void aFailedRedownloadShowsTheAlert() throws Exception {
        main = AppFlow.toMain("ゆう");
        tapId(R.id.btn_navi_4);
        String api = AppConfig.apiPath;
        // Points the data path at a path the server does not serve, so the reload request fails.
        AppConfig.apiPath = AppConfig.apiHost + "/gone";
        try {
            tapId(R.id.others_data_reflesh_button);
            AppFlow.runUntil(() -> main.alertDialog != null && main.alertDialog.isShowing());
            assertEquals("データの取得に失敗しました。もう一度お試しください。",
                    ((TextView) main.alertDialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            AppConfig.apiPath = api;
        }
    }

    @Test
    public void othersLinksOpenTheHowToStickersAppsReviewAndShop() throws Exception {
        main = AppFlow.toMain("ゆう");
        tapId(R.id.btn_navi_4);
        tapId(R.id.others_hot_to_button);
        Dialog howto = ShadowDialog.getLatestDialog();
        assertTrue(howto.isShowing());
        AppFlow.tap(howto.findViewById(R.id.howto_close_btn));
        assertFalse(howto.isShowing());
        // Buttons and expected URI strings are parallel by index; each tap must start a view
        // intent with that URI.
        int[] links = {R.id.line_stamp_button, R.id.line_stamp_button2, R.id.line_stamp_button3, R.id.line_stamp_button4,
                R.id.google_app_button3, R.id.google_app_button4};
        int[] uris = {R.string.others_uri_line_stamp1, R.string.others_uri_line_stamp2, R.string.others_uri_line_stamp3,
                R.string.others_uri_line_stamp4, R.string.others_uri_google_app3, R.string.others_uri_google_app4};
        for (int i = 0; i < links.length; i++) {
            tapId(links[i]);
            assertEquals(main.getString(uris[i]), shadowOf(main).getNextStartedActivity().getDataString());
        }
        tapId(R.id.review_button);
        // The review button opens the store app's market URI when an activity can take it.
        assertEquals("market://details?id=jp.galrato.llc.shinomen1", shadowOf(main).getNextStartedActivity().getDataString());
        tapId(R.id.others_purchase_button);
        // The purchase button opens the purchase screen inside the activity, so the title changes
        // rather than an intent starting.
        assertEquals(main.getString(R.string.title_fragment_purchase), title());
        tapId(R.id.riyoukiyakuButton);
        assertEquals(main.getString(R.string.purchase_uri_riyoukiyaku), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void reviewFallsBackToTheWebStoreWithoutAStoreApp() throws Exception {
        main = AppFlow.toMain("ゆう");
        tapId(R.id.btn_navi_4);
        String web = "https://play.google.com/store/apps/details?id=jp.galrato.llc.shinomen1";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https store page resolves to an activity, through a browser entry added for
        // that intent.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, so the market URI fails and the app must open the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapId(R.id.review_button);
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backRestoresTheHeaderOfTheScreenBelow() throws Exception {
        main = AppFlow.toMain("ゆう");
        ViewGroup ad = main.findViewById(R.id.ad_container);
        tapId(R.id.btn_navi_4);
        tapId(R.id.others_purchase_button);
        // Back from the purchase screen must restore the others title, screen and banner.
        main.onBackPressed();
        AppFlow.run(Duration.ofMillis(500));
        assertEquals(main.getString(R.string.title_fragment_others), title());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof OthersFragment);
        assertTrue(((ADG) ad.getChildAt(0)).getChildAt(0).isShown());

        tapId(R.id.btn_navi_5);
        // The write button swaps in the post toolbar; back must swap it out again.
        tapId(R.id.bbs_write_button);
        assertTrue(main.findViewById(R.id.toolbar_post_message).isShown());
        main.onBackPressed();
        AppFlow.run(Duration.ofMillis(500));
        assertTrue(main.findViewById(R.id.bbs_write_button).isShown());
        assertFalse(main.findViewById(R.id.toolbar_post_message).isShown());
        // The bulletin board tab keeps its banner hidden, and back from writing leaves one stack
        // entry.
        assertFalse(ad.isShown());
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void unreadBadgeFollowsTheReadMessages() throws Exception {
        main = AppFlow.toMain("ゆう");
        TextView badge = main.findViewById(R.id.text_unread_count);
        // The badge starts with the static unread count of the talk characters, which must be
        // above zero for the test to mean anything.
        int unread = HelpTalkCharacter.getUnreadCount();
        assertTrue(unread > 0);
        assertTrue(badge.isShown());
        assertEquals(String.valueOf(unread), badge.getText().toString());
        tapRow(0);
        // Five seconds in the room let messages be read before leaving it.
        AppFlow.run(Duration.ofSeconds(5));
        tapId(R.id.layout_home_up);
        assertTrue(HelpTalkCharacter.getUnreadCount() < unread);
        // The badge must show the lowered count once the talk tab is back.
        assertEquals(String.valueOf(HelpTalkCharacter.getUnreadCount()), badge.getText().toString());
    }

    @Test
    public void aProfileViewReachesTheAnalytics() throws Exception {
        main = AppFlow.toMain("ゆう");
        tapId(R.id.btn_navi_1);
        tapRow(0);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            // Any FA-tagged log line holding both select_content and charaProfile sets the flag,
            // since the or-assign never clears it.
            logged |= item.msg.contains("select_content") && item.msg.contains("charaProfile");
        }
        assertTrue(logged);
    }
}
