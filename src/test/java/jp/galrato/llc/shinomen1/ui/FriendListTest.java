package jp.galrato.llc.shinomen1.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.realm.Realm;
import jp.galrato.llc.shinomen1.AppFlow;
import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friend tab from the app's start: the list, the own profile with the ranking, a character's profile. */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {

    private static MainActivity friendTab() throws Exception {
        MainActivity main = AppFlow.toMain("ゆう");
        AppFlow.tap(main.findViewById(R.id.btn_navi_1));
        return main;
    }

    /** The list row at this position, scrolled to. */
    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.list_friend);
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
        assertEquals("ゆう", text(main.getWindow().getDecorView(), R.id.profile_name));
        assertEquals("Lv.1", text(main.getWindow().getDecorView(), R.id.user_level));
        assertEquals("友だち(2)", text(main.getWindow().getDecorView(), R.id.friend_list_text));
        assertEquals("ハル", text(row(main, 0), R.id.item_friend_list_user_name));
        assertEquals("1", text(row(main, 0), R.id.item_level));
        assertEquals("アキ", text(row(main, 1), R.id.item_friend_list_user_name));
        assertEquals("???", text(row(main, 2), R.id.item_friend_list_user_name));
        assertEquals(View.VISIBLE, row(main, 2).findViewById(R.id.chat_room_lock).getVisibility());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.list_friend)).getAdapter().getItemCount());
    }

    @Test
    public void ownProfileShowsTheScoreAndTheRankFromTheServer() throws Exception {
        MainActivity main = friendTab();
        AppFlow.tap(main.findViewById(R.id.layout_my_profile));
        Dialog profile = AppFlow.dialog();
        assertEquals("ゆう", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("スコア 0", ((TextView) profile.findViewById(R.id.text_score)).getText().toString());
        TextView rank = profile.findViewById(R.id.profile_level);
        AppFlow.runUntil(() -> rank.length() > 0);
        assertEquals("ランキング 1位", rank.getText().toString());
        AppFlow.tap(profile.findViewById(R.id.btn_happy_end));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layout_score_list).getVisibility());
        AppFlow.tap(profile.findViewById(R.id.btn_close_bt));
        AppFlow.tap(main.findViewById(R.id.layout_my_profile));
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
        AppFlow.tap(profile.findViewById(R.id.btn_profile_settings));
        AppFlow.run(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals(View.INVISIBLE, face.getVisibility());
        AppFlow.tap(profile.findViewById(R.id.btn_profile_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void retryStartsTheTalkAgain() throws Exception {
        MainActivity main = friendTab();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                HelpTalkCharacter haru = HelpTalkCharacter.getTalkCharacterByID(1);
                haru.setUnreadFlag(false);
                haru.setEndingID(1);
            });
        }
        AppFlow.tap(row(main, 0).findViewById(R.id.image_retry));
        AlertDialog ask = (AlertDialog) AppFlow.dialog();
        AppFlow.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        HelpTalkCharacter haru = HelpTalkCharacter.getTalkCharacterByID(1);
        assertEquals(null, haru.getEndingID());
        assertTrue(haru.getUnreadFlag());
        assertEquals(Integer.valueOf(1), haru.getLastMessageID());
    }

    @Test
    public void lockedCharacterOffersTheShop() throws Exception {
        MainActivity main = friendTab();
        AppFlow.tap(row(main, 2));
        AppFlow.tap(AppFlow.dialog().findViewById(R.id.flaYesButton));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_fragment_purchase"));
    }

    @Test
    public void nameChangedInSettingsShowsAtOnce() throws Exception {
        MainActivity main = friendTab();
        AppFlow.tap(main.findViewById(R.id.layout_my_profile));
        Dialog profile = AppFlow.dialog();
        AppFlow.tap(profile.findViewById(R.id.btn_profile_settings));
        Dialog settings = AppFlow.dialog();
        ((TextView) settings.findViewById(R.id.edit_input_user_name)).setText("あおい");
        AppFlow.tap(settings.findViewById(R.id.btn_close_pane));
        TextView listName = main.findViewById(R.id.profile_name);
        AppFlow.runUntil(() -> "あおい".contentEquals(listName.getText()));
        assertEquals("あおい", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        assertTrue(!settings.isShowing());
    }
}
