/*
 * Walks the friend tab behind the first navigation button: the character list with levels and a
 * locked entry, and the user's profile with its score and server rank. It also covers a
 * character's profile and the shop offered for a locked one. Rows are read by scrolling the
 * RecyclerView and running the looper until their holder is bound. One test records endings,
 * favourite points and an ad view, and posts a far higher score for another uuid. Its finally
 * block posts -1 for that uuid. The last test drives the first-run form from the splash.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.AppFlow;
import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.model.TalkEnding;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friend tab from the app's start: the list, the own profile with the ranking, a character's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: the profile's favourite list gets room
public class FriendListTest {

    private static MainActivity friendTab() throws Exception {
        MainActivity main = AppFlow.toMain("ゆう");
        AppFlow.tap(main.findViewById(R.id.btn_navi_1));
        return main;
    }

    /** The list row at this position, scrolled to. */
    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.list_friend);
        // A holder exists only for a bound position. Scrolling and then a 100 ms run let layout
        // happen, otherwise findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        AppFlow.run(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void friendTabListsTheCharactersMetAndALockedOne() throws Exception {
        MainActivity main = friendTab();
        View screen = main.getWindow().getDecorView();
        assertEquals("ゆう", text(screen, R.id.profile_name));
        assertEquals("Lv.1", text(screen, R.id.user_level));
        // The title counts four friends while the adapter holds six items. Position 4 is the
        // locked one, named ??? with its lock showing.
        assertEquals("友だち(4)", text(screen, R.id.friend_list_text));
        assertEquals("ハル", text(row(main, 0), R.id.item_friend_list_user_name));
        assertEquals("1", text(row(main, 0), R.id.item_level));
        assertEquals("アキ", text(row(main, 1), R.id.item_friend_list_user_name));
        assertEquals("???", text(row(main, 4), R.id.item_friend_list_user_name));
        assertEquals(View.VISIBLE, row(main, 4).findViewById(R.id.chat_room_lock).getVisibility());
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.list_friend)).getAdapter().getItemCount());
    }

    @Test
    public void ownProfileShowsTheScoreAndTheRankFromTheServer() throws Exception {
        MainActivity main = friendTab();
        AppFlow.tap(main.findViewById(R.id.layout_my_profile));
        Dialog profile = AppFlow.dialog();
        assertEquals("ゆう", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("スコア 0", ((TextView) profile.findViewById(R.id.text_score)).getText().toString());
        TextView rank = profile.findViewById(R.id.profile_level);
        // The rank comes from the server after the dialog opens, so the test waits for the text to
        // be filled.
        AppFlow.runUntil(() -> rank.length() > 0);
        assertEquals("ランキング 1位", rank.getText().toString());
        AppFlow.tap(profile.findViewById(R.id.btn_happy_end));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layout_score_list).getVisibility());
        AppFlow.tap(profile.findViewById(R.id.btn_profile_share));
        // Sharing starts a chooser. The intent it wraps in EXTRA_INTENT carries the share message
        // as text.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_app_message), share.getStringExtra(Intent.EXTRA_TEXT));
        AppFlow.tap(profile.findViewById(R.id.btn_close_bt));
        AppFlow.tap(main.findViewById(R.id.layout_my_profile));
        // On the reopened profile the medal is visible at rank 1, while the rank 2 test finds it
        // INVISIBLE.
        assertEquals(View.VISIBLE, AppFlow.dialog().findViewById(R.id.image_medal).getVisibility());
    }

    @Test
    public void characterProfileFlipsBetweenBodyAndFaceAndShares() throws Exception {
        MainActivity main = friendTab();
        AppFlow.tap(row(main, 0));
        Dialog profile = AppFlow.dialog();
        assertEquals("春野 ハル (20)", text(profile.getWindow().getDecorView(), R.id.profile_name));
        assertEquals("ハルです。ゆうさん、よろしくね。", text(profile.getWindow().getDecorView(), R.id.profile_detail));
        View face = profile.findViewById(R.id.big_icon_base_layout);
        View body = profile.findViewById(R.id.profile_icon_body);
        assertEquals(View.VISIBLE, face.getVisibility());
        assertEquals(View.GONE, body.getVisibility());
        // The settings button flips from face to body. Two seconds let the flip end, leaving the
        // face INVISIBLE, not GONE.
        AppFlow.tap(profile.findViewById(R.id.btn_profile_settings));
        AppFlow.run(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(View.INVISIBLE, face.getVisibility());
        AppFlow.tap(profile.findViewById(R.id.btn_profile_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // A character's profile is shared as a PNG image passed in EXTRA_STREAM.
        assertEquals("image/png", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void lockedCharacterOffersTheShop() throws Exception {
        MainActivity main = friendTab();
        AppFlow.tap(row(main, 4));
        // Confirming the offer opens the purchase fragment, and the toolbar's up text names the
        // tab it came from.
        AppFlow.tap(AppFlow.dialog().findViewById(R.id.flaYesButton));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_fragment_purchase"));
        assertEquals("友だち", text(main.getWindow().getDecorView(), R.id.text_home_up));
    }

    @Test
    public void endingsPointsAndAdsMakeTheScoreAndABetterPlayerTheRank() throws Exception {
        MainActivity main = AppFlow.toMain("ゆう");
        // as the talk screen records them: a happy ending for ハル with 30 points, a bad one for アキ
        HelpTalkCharacter.getTalkCharacterByID(1).updateEndingStatus(1, 30);
        TalkEnding.appearEndingAdd(1, 1);
        HelpTalkCharacter.getTalkCharacterByID(2).updateEndingStatus(2, 0);
        TalkEnding.appearEndingAdd(2, 2);
        UserPrefs.incrementMovieAdCount(PreferenceManager.getDefaultSharedPreferences(main));
        // The other uuid's 1,000,000 points rank above the user's 170, so the user shows as
        // second.
        saveRanking("rival", 1_000_000);
        try {
            AppFlow.tap(main.findViewById(R.id.btn_navi_1));
            // After 30 points, ハル's row shows level 2.
            assertEquals("2", text(row(main, 0), R.id.item_level));
            // the own level counts a tenth of all favourite points: 3 is still level 1
            assertEquals("Lv.1", text(main.getWindow().getDecorView(), R.id.user_level));
            AppFlow.tap(main.findViewById(R.id.layout_my_profile));
            Dialog profile = AppFlow.dialog();
            View screen = profile.getWindow().getDecorView();
            // The score of 170 sums what was recorded above: the two endings, the 30 points and
            // the one ad view.
            assertEquals("スコア 170", text(screen, R.id.text_score));
            assertEquals("1 / 4", text(screen, R.id.text_happy_end));
            assertEquals("1 / 3", text(screen, R.id.text_bad_end));
            AppFlow.run(Duration.ofMillis(100));
            // The favourite list needs a run of the looper before its first holder exists.
            View haru = ((RecyclerView) profile.findViewById(R.id.list_fav_charas)).findViewHolderForAdapterPosition(0).itemView;
            assertEquals("好感度 30", text(haru, R.id.friend_fav_point));
            assertEquals("ハッピーエンド 1 / 2", text(haru, R.id.friend_happy_end));
            TextView rank = profile.findViewById(R.id.profile_level);
            AppFlow.runUntil(() -> rank.length() > 0);
            assertEquals("ランキング 2位", rank.getText().toString());
            assertEquals(View.INVISIBLE, profile.findViewById(R.id.image_medal).getVisibility());
            AppFlow.tap(profile.findViewById(R.id.btn_happy_end));
            RecyclerView endings = profile.findViewById(R.id.list_ending);
            AppFlow.run(Duration.ofMillis(100));
            // Only the happy ending is listed. Tapping it fills the ending detail in the same
            // dialog.
            assertEquals(1, endings.getAdapter().getItemCount());
            AppFlow.tap(endings.findViewHolderForAdapterPosition(0).itemView);
            assertEquals("春のはじまり", text(screen, R.id.ending_detail_title_text));
            assertEquals("ハルと仲良くなれた。", text(screen, R.id.ending_detail_text));
        } finally {
            // Runs even when an assertion fails. Posting -1 for the same uuid drops that player
            // below the user, so other tests still see rank 1.
            saveRanking("rival", -1);
        }
    }

    private static void saveRanking(String uuid, long score) throws Exception {
        // Posts uuid, name and total_score as a form to save_ranking and closes the response
        // without reading it.
        new OkHttpClient().newCall(new Request.Builder().url(AppConfig.apiPath + "/save_ranking")
                .post(new FormBody.Builder().add("uuid", uuid).add("name", "りく").add("total_score", String.valueOf(score)).build())
                .build()).execute().close();
    }

    @Test
    public void detailedProfileShowsTheBodyOnlyAtItsFirstOpening() throws Exception {
        MainActivity main = AppFlow.toMain("ゆう");
        HelpTalkCharacter.getTalkCharacterByID(1).updateEndingStatus(1, 30);
        AppFlow.tap(main.findViewById(R.id.btn_navi_1));
        // After the ending, the first opening shows the body and hides the face, and the second
        // does the opposite. The longer detail text is the same both times.
        for (int opening = 1; opening <= 2; opening++) {
            AppFlow.tap(row(main, 0));
            Dialog profile = AppFlow.dialog();
            assertEquals("春野 ハル(20)。大学生。ゆうさんと話すのが楽しみ。", text(profile.getWindow().getDecorView(), R.id.profile_detail));
            assertEquals(opening == 1 ? View.VISIBLE : View.GONE, profile.findViewById(R.id.profile_icon_body).getVisibility());
            assertEquals(opening == 1 ? View.GONE : View.VISIBLE, profile.findViewById(R.id.big_icon_base_layout).getVisibility());
            AppFlow.tap(profile.findViewById(R.id.btn_close_bt));
        }
    }

    @Test
    public void firstRunFormAlertsOnAMissingNameOrBirthdayOrAnImpossibleDate() throws Exception {
        // This test starts at the splash rather than through toMain, so it calls AppFlow.server()
        // itself before launching.
        AppFlow.server();
        Activity splash = AppFlow.launch();
        View tapToStart = splash.findViewById(R.id.splash_tap_to_start);
        AppFlow.runUntil(tapToStart::isShown);
        AppFlow.tap(tapToStart);
        // Closes any notice dialog that comes up first and repeats until the top dialog holds the
        // name field.
        AppFlow.runUntil(() -> {
            View close = AppFlow.dialog().findViewById(R.id.noticeCloseButton);
            if (close != null) AppFlow.tap(close);
            return AppFlow.dialog().findViewById(R.id.edit_input_user_name) != null;
        });
        Dialog form = AppFlow.dialog();
        // Each case is a name, a birthday text and the expected alert. "4/1" isn't in the 月日 form,
        // so it counts as missing. "2月30日" is read but the date doesn't exist.
        String[][] cases = {{"", "4月1日", splash.getString(R.string.splash_alert_empty_user_name)},
                {"ゆう", "4/1", "誕生日が入力されていません。入力してください。"},
                {"ゆう", "2月30日", "誕生日が存在しません。もう一度入力してください。"}};
        for (String[] c : cases) {
            ((TextView) form.findViewById(R.id.edit_input_user_name)).setText(c[0]);
            ((TextView) form.findViewById(R.id.edit_input_birthday_form)).setText(c[1]);
            AppFlow.tap(form.findViewById(R.id.btn_close_pane));
            Dialog alert = AppFlow.dialog();
            assertEquals(c[2], text(alert.getWindow().getDecorView(), android.R.id.message));
            // Dismissing the alert leaves the form open for the next case.
            alert.dismiss();
            assertTrue(form.isShowing());
        }
    }
}
