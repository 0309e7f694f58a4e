package jp.galrato.llc.shinomen1;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.galrato.llc.shinomen1.model.TalkFlag;
import jp.galrato.llc.shinomen1.ui.ChatRoomFragment;
import jp.galrato.llc.shinomen1.ui.ProfileDialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The talk tab: the room list, a chat room, answers, endings and skipping a wait, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void soundsDecode() {
        // the device can play each sound: a second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void listShowsEachTalkWithItsLastMessageUnreadDotAndAnAdRow() throws Exception {
        MainActivity main = AppFlow.toMain("ユウ");
        View haru = row(main, "ハル");
        assertEquals("ハルです。ユウさん、よろしくね。", text(haru, R.id.item_comments));
        assertEquals(View.VISIBLE, haru.findViewById(R.id.item_point).getVisibility());
        assertEquals(View.GONE, haru.findViewById(R.id.happy_image).getVisibility());
        list(main).scrollToPosition(4);
        AppFlow.run(Duration.ofMillis(500));
        assertEquals("AD", text(list(main).findViewHolderForAdapterPosition(4).itemView, R.id.ad_title));
    }

    @Test
    public void aRowAndANotificationOpenTheRoom() throws Exception {
        MainActivity main = AppFlow.toMain("ユウ");
        AppFlow.tap(row(main, "ハル"));
        assertEquals("ハル", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.layout_footer).getVisibility());
        assertTrue(messages(main).contains("はじめまして！"));

        Intent tapped = new Intent(main, MainActivity.class).putExtra("charID", 2);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        AppFlow.run(Duration.ofMillis(500));
        assertEquals("アキ", ((TextView) again.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(messages(again).contains("おはよう。今日ひま？"));
    }

    @Test
    public void answeringReactsScoresAndBringsTheNextMessages() throws Exception {
        MainActivity main = openRoom("ハル");
        assertEquals("0%", text(room(main), R.id.text_percent));
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        assertEquals("えっと、誰？", text(room(main), R.id.text_answer_2));
        room(main).findViewById(R.id.text_answer_1).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.answer_animation_layout).getVisibility());
        assertTrue(main.isSoundPlaying);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50%", text(room(main), R.id.text_percent));
        assertTrue(messages(main).contains("よろしくね！"));
        assertTrue(TalkFlag.flagGet("haru_friend"));
        assertEquals(View.VISIBLE, room(main).findViewById(R.id.chat_select_clock_button).getVisibility());

        // the picture after 5 s, then [##next] goes on by itself to the voice message
        awaitMessage(main, () -> messages(main).contains("声も聞いてみて。"));
        assertEquals(View.VISIBLE, room(main).findViewById(R.id.chat_select_answer_button).getVisibility());
    }

    private static MainActivity openRoom(String name) throws Exception {
        MainActivity main = AppFlow.toMain("ユウ");
        AppFlow.tap(row(main, name));
        AppFlow.run(Duration.ofMillis(300));
        return main;
    }

    /** Waits in real time (the talk's clock) and refreshes as the app's notification event does, until shown. */
    private static void awaitMessage(MainActivity main, BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 60 && !shown.getAsBoolean(); i++) {
            Thread.sleep(500);
            main.sendOrderedBroadcast(new Intent(AppConfig.notificationAction), null);
            AppFlow.run(Duration.ofMillis(200));
        }
        assertTrue(shown.getAsBoolean());
    }

    private static RecyclerView list(MainActivity main) {
        return (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_chat_room_list").getView();
    }

    private static View row(MainActivity main, String nickname) {
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_user_name);
            if (name != null && nickname.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + nickname);
    }

    private static View room(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("tag_fragment_chat_room").getView();
    }

    /** The texts of the shown bubbles, the character's and the user's. */
    private static List<String> messages(MainActivity main) {
        RecyclerView view = room(main).findViewById(R.id.chat_room_message);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View bubble = view.getChildAt(i);
            boolean self = bubble.findViewById(R.id.layout_chat_self).getVisibility() == View.VISIBLE;
            View shown = bubble.findViewById(self ? R.id.chat_self_message : R.id.chat_sender_message);
            texts.add(shown.getVisibility() == View.VISIBLE ? ((TextView) shown).getText().toString() : "");
        }
        return texts;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
