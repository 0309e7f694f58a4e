/*
 * Each test starts the app afresh through AppFlow.toMain with ユウ as the name, then works the talk
 * tab by taps. After each step it finds views again by fragment tag and row text, because
 * fragments get replaced and list rows recycled. Two clocks are in play: AppFlow.run and runUntil
 * advance the main looper in app time, while awaitMessage sleeps in real time so that timed
 * messages come due. PaidStore and Receipts, switched on only by bought(), go back to unpaid after
 * every test, and a media info provider set before each test lets sounds prepare.
 */
package jp.galrato.llc.shinomen1;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.PaidStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.realm.Realm;

import jp.galrato.llc.shinomen1.model.HelpEnding;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.model.TalkFlag;
import jp.galrato.llc.shinomen1.notification.UserPrefs;
import jp.galrato.llc.shinomen1.server.Receipts;
import jp.galrato.llc.shinomen1.ui.ChatAdapter;
import jp.galrato.llc.shinomen1.ui.CharacterProfileDialog;
import jp.galrato.llc.shinomen1.ui.TalkEndingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The talk tab: the room list, a chat room, answers, endings and skipping a wait, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Without media info for a data source, Robolectric's ShadowMediaPlayer cannot prepare it.
     * MediaInfo(1000, 0) gives every source 1000 ms of duration and no preparation delay, so the
     * room's voices and reaction sounds play.
     */
    @Before
    public void soundsDecode() {
        // the device can play each sound: a second long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * bought() switches the store and the receipt check to paid through static calls, which
     * outlive the activity, so both go back to unpaid here for the next test.
     */
    @After
    public void unpaid() {
        PaidStore.set(false);
        Receipts.confirm(false);
    }

    @Test
    public void listShowsEachTalkWithItsLastMessageUnreadDotAndAnAdRow() throws Exception {
        // A first launch leaves Haru's row unread (dot shown) and without an ending (happy mark
        // gone), and her last line carries the entered name.
        MainActivity main = AppFlow.toMain("ユウ");
        View haru = row(main, "ハル");
        assertEquals("ハルです。ユウさん、よろしくね。", text(haru, R.id.item_comments));
        assertEquals(View.VISIBLE, haru.findViewById(R.id.item_point).getVisibility());
        assertEquals(View.GONE, haru.findViewById(R.id.happy_image).getVisibility());
        // Rows off screen have no view holder, so the list is scrolled and the looper run to bind
        // position 4 before it is looked up.
        list(main).scrollToPosition(4);
        AppFlow.run(Duration.ofMillis(500));
        assertEquals("AD", text(list(main).findViewHolderForAdapterPosition(4).itemView, R.id.ad_title));
    }

    @Test
    public void aRowAndANotificationOpenTheRoom() throws Exception {
        MainActivity main = AppFlow.toMain("ユウ");
        // Tapping a row swaps in the room: the toolbar takes the character's name and the footer
        // navigation is hidden.
        AppFlow.tap(row(main, "ハル"));
        assertEquals("ハル", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.layout_footer).getVisibility());
        assertTrue(messages(main).contains("はじめまして！"));
        main.onBackPressed();
        AppFlow.run(Duration.ofMillis(300));
        // Once read, the dot turns INVISIBLE rather than GONE, so the row keeps the dot's space in
        // its layout.
        assertEquals(View.INVISIBLE, row(main, "ハル").findViewById(R.id.item_point).getVisibility());
        // the same list, back from the back stack, opens another room
        AppFlow.tap(row(main, "アキ"));
        assertEquals("アキ", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());

        // An intent with the charID extra, as a notification tap sends, starts a fresh
        // MainActivity straight in that character's room; id 2 is アキ here.
        Intent tapped = new Intent(main, MainActivity.class).putExtra("charID", 2);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        AppFlow.run(Duration.ofMillis(500));
        assertEquals("アキ", ((TextView) again.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(messages(again).contains("おはよう。今日ひま？"));

        // a character whose talk has not begun: the bare room, and back
        MainActivity natsu = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class).putExtra("charID", 3)).setup().get();
        AppFlow.run(Duration.ofMillis(500));
        assertEquals("ナツ", ((TextView) natsu.findViewById(R.id.toolbar_title)).getText().toString());
        // Going back from a room that was opened directly still lands on the talk list, whose
        // toolbar title the assertion reads.
        natsu.onBackPressed();
        AppFlow.run(Duration.ofMillis(300));
        assertEquals("トーク", ((TextView) natsu.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void answeringReactsScoresAndBringsTheNextMessages() throws Exception {
        MainActivity main = openRoom("アキ");
        Vibrator vibrator = (Vibrator) main.getSystemService(android.content.Context.VIBRATOR_SERVICE);
        // Reaching the room left 1000 ms as the last vibration length the shadow vibrator
        // recorded.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        assertEquals("0%", text(room(main), R.id.text_percent));
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        assertEquals("いそがしい", text(room(main), R.id.text_answer_2));
        // performClick without idling the looper leaves the reaction on its first frame, so the
        // animation layout and its first image can be checked before the idle below runs the
        // posted steps.
        room(main).findViewById(R.id.text_answer_1).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.answer_animation_layout).getVisibility());
        // 10 points: the "very good" reaction
        assertEquals(R.drawable.neo_very_good_01, shadowOf(((ImageView) main.findViewById(R.id.g01)).getDrawable()).getCreatedFromResId());
        assertTrue(main.isSoundPlaying);
        shadowOf(Looper.getMainLooper()).idle();
        // The score gauge, the flag set by the answer and the reply reach the room only after that
        // idle.
        assertEquals("50%", text(room(main), R.id.text_percent));
        assertTrue(TalkFlag.flagGet("aki_free"));
        assertTrue(messages(main).contains("ひまだよ"));
        // The clock button shows while the next message is held back by its wait.
        assertEquals(View.VISIBLE, room(main).findViewById(R.id.chat_select_clock_button).getVisibility());

        // the call after 10 s, then [##next] goes on by itself to the next question
        awaitMessage(main, () -> messages(main).contains("また話そうね。"));
        assertTrue(messages(main).contains("じゃあ電話するね"));
        assertNotNull(shown(main, R.id.chat_sender_call_response));
        assertEquals(View.VISIBLE, room(main).findViewById(R.id.chat_select_answer_button).getVisibility());

        // below 0 points the "bad" reaction, 1 to 4 the "good" one
        assertEquals(R.drawable.neo_bad_01, reaction(main, "ハル", R.id.text_answer_2));
        assertEquals(R.drawable.neo_good_01, reaction(main, "フユ", R.id.text_answer_1));
    }

    @Test
    public void readingZoomsPicturesPlaysVoiceAndCountsReaders() throws Exception {
        MainActivity main = answerHaru(AppFlow.toMain("ユウ"));
        // The voice bubble comes later in Haru's talk, so this waits until a play button is shown.
        awaitMessage(main, () -> shown(main, R.id.chat_sender_sound_play) != null);
        View play = shown(main, R.id.chat_sender_sound_play);
        AppFlow.tap(play);
        // Play and stop sit in the same bubble layout: the stop button shows while the voice
        // plays, and the play button returns once it is stopped.
        View bubble = (View) play.getParent();
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.chat_sender_sound_stop).getVisibility());
        AppFlow.tap(bubble.findViewById(R.id.chat_sender_sound_stop));
        assertEquals(View.VISIBLE, play.getVisibility());

        RecyclerView view = room(main).findViewById(R.id.chat_room_message);
        // bound again, as scrolling does, the row keeps its one player
        ChatAdapter.MessageViewHolder holder = (ChatAdapter.MessageViewHolder) view.findContainingViewHolder(play);
        // The holder's private mediaPlayer field is read by reflection, and assertSame checks that
        // rebinding the same holder keeps that very object rather than creating another.
        Field player = ChatAdapter.MessageViewHolder.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        Object first = player.get(holder);
        ((ChatAdapter) view.getAdapter()).onBindViewHolder(holder, holder.getAdapterPosition());
        assertSame(first, player.get(holder));
        // Scrolling to position 2 and running the looper binds the user's bubble there, whose read
        // mark must start with the 既読 prefix.
        view.scrollToPosition(2);
        AppFlow.run(Duration.ofMillis(300));
        assertTrue(text(view.findViewHolderForAdapterPosition(2).itemView, R.id.chat_self_read_frag).startsWith("既読 "));
        view.scrollToPosition(3);
        AppFlow.run(Duration.ofMillis(300));
        // Tapping a shown picture adds the zoom fragment under the tag imageZoom.
        AppFlow.tap(shown(main, R.id.chat_sender_image));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("imageZoom"));
    }

    @Test
    public void theSenderIconOpensTheProfileAsTheFirstVisitDid() throws Exception {
        MainActivity main = openRoom("ハル");
        // The first visit to Haru's room shows her profile dialog by itself. The test closes it
        // and expects the sender icon to bring the same kind of dialog back.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof CharacterProfileDialog && first.isShowing());
        AppFlow.tap(first.findViewById(R.id.btn_close_bt));
        assertFalse(first.isShowing());
        AppFlow.tap(shown(main, R.id.icon_chat_sender));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CharacterProfileDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aHappyEndingShowsItsDialogLeadsToFriendsAndMarksTheRow() throws Exception {
        MainActivity main = toHaruEnding(AppFlow.toMain("ユウ"));
        // The first answer at this question ends the talk happily: a sound starts, and the ending
        // dialog shows with its next-story button gone.
        AppFlow.tap(room(main).findViewById(R.id.text_answer_1));
        assertTrue(main.isSoundPlaying);
        Dialog ending = AppFlow.dialog();
        assertEquals("春のはじまり", text(ending.getWindow().getDecorView(), R.id.happy_end_title_text));
        assertEquals(View.GONE, ending.findViewById(R.id.access_next_scenario_button).getVisibility());
        // The friend-list button closes the dialog and switches to the friend list fragment. The
        // talk tab then shows HAPPY END and the happy mark on Haru's row.
        AppFlow.tap(ending.findViewById(R.id.happy_end_friend_list_button));
        assertFalse(ending.isShowing());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_fragment_friend_list"));
        AppFlow.tap(main.findViewById(R.id.btn_navi_2));
        assertEquals("HAPPY END", text(row(main, "ハル"), R.id.item_comments));
        assertEquals(View.VISIBLE, row(main, "ハル").findViewById(R.id.happy_image).getVisibility());

        // the same dialog shown again takes its banner into the new layout
        HelpTalkCharacter haru = HelpTalkCharacter.getTalkCharacterByID(1);
        ((TalkEndingDialog) ending).showEnding(haru, HelpEnding.getEndingByID(Realm.getDefaultInstance(), haru.getEndingID(), 1), null);
        // One child in the container means the banner was moved over, not added a second time or
        // lost.
        assertEquals(1, ((ViewGroup) ending.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void aBadEndingRetriesAndAnUnownedSequelOffersTheStory() throws Exception {
        MainActivity main = toHaruEnding(AppFlow.toMain("ユウ"));
        // The second answer leads to the bad ending; retry closes it and reopens the answer button
        // at the same question.
        AppFlow.tap(room(main).findViewById(R.id.text_answer_2));
        Dialog bad = AppFlow.dialog();
        assertEquals("すれちがい", text(bad.getWindow().getDecorView(), R.id.bad_end_title_text));
        AppFlow.tap(bad.findViewById(R.id.bad_end_retry_button));
        assertFalse(bad.isShowing());
        assertEquals(View.VISIBLE, room(main).findViewById(R.id.chat_select_answer_button).getVisibility());

        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        // The third answer gives the sequel ending. With the story not bought, its next-story
        // button opens an offer dialog, and three seconds later the sequel's first line has still
        // not come.
        AppFlow.tap(room(main).findViewById(R.id.text_answer_3));
        Dialog sequel = AppFlow.dialog();
        assertEquals("春の続き", text(sequel.getWindow().getDecorView(), R.id.happy_end_title_text));
        AppFlow.tap(sequel.findViewById(R.id.access_next_scenario_button));
        Dialog offer = AppFlow.dialog();
        AppFlow.run(Duration.ofSeconds(3));
        assertFalse(messages(main).contains("続きを話そう。"));
        // Accepting the offer leads to the purchase fragment rather than to the sequel.
        AppFlow.tap(offer.findViewById(R.id.flaYesButton));
        AppFlow.run(Duration.ofMillis(500));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_fragment_purchase"));
    }

    @Test
    public void aFreeSequelGoesOnWithoutBuying() throws Exception {
        MainActivity main = openRoom("アキ");
        // Choosing the first answer twice, with the call waited out in between, brings Aki's
        // ending, whose sequel needs no purchase.
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        AppFlow.tap(room(main).findViewById(R.id.text_answer_1));
        awaitMessage(main, () -> messages(main).contains("また話そうね。"));
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        AppFlow.tap(room(main).findViewById(R.id.text_answer_1));
        Dialog ending = AppFlow.dialog();
        assertEquals("休日の約束", text(ending.getWindow().getDecorView(), R.id.happy_end_title_text));
        AppFlow.tap(ending.findViewById(R.id.access_next_scenario_button));
        // The next-story button closes the ending and opens no other dialog, since the latest
        // dialog is still the ending. The room then goes on until the sequel's first line is the
        // last bubble.
        assertFalse(ending.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() == ending);
        awaitMessage(main, () -> {
            List<String> shown = messages(main);
            return shown.get(shown.size() - 1).equals("おはよう。今日ひま？");
        });
    }

    @Test
    public void aMessageWaitingForAFlagShowsTheWaitNotice() throws Exception {
        MainActivity main = openRoom("アキ");
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        room(main).findViewById(R.id.text_answer_2).performClick();
        // no points: no reaction, the gauge stays
        assertEquals(View.GONE, main.findViewById(R.id.answer_animation_layout).getVisibility());
        assertEquals("0%", text(room(main), R.id.text_percent));
        // The wait button shows instead of the clock, as the next message waits on a flag; its
        // notice closes with submit.
        View wait = room(main).findViewById(R.id.chat_select_wait_button);
        assertEquals(View.VISIBLE, wait.getVisibility());
        AppFlow.tap(wait);
        Dialog notice = AppFlow.dialog();
        AppFlow.tap(notice.findViewById(R.id.btn_submit));
        assertFalse(notice.isShowing());
    }

    @Test
    public void withoutATicketTheClockOffersAMovieThatBringsTheNextMessageAtOnce() throws Exception {
        MainActivity main = openRoom("アキ");
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        AppFlow.tap(room(main).findViewById(R.id.text_answer_1));
        // The time is taken right after answering, so the bound below compares the whole path with
        // the talk's 10 s wait.
        long answered = System.currentTimeMillis();
        AppFlow.tap(room(main).findViewById(R.id.chat_select_clock_button));
        Dialog offer = AppFlow.dialog();
        // Without a ticket, the clock's dialog offers the shop button and a submit that plays the
        // movie. After submit the call arrives in under 10 s of real time, before the wait would
        // have ended.
        assertNotNull(offer.findViewById(R.id.btn_purchase));
        AppFlow.tap(offer.findViewById(R.id.btn_submit));
        assertFalse(offer.isShowing());
        AppFlow.runUntil(() -> messages(main).contains("じゃあ電話するね"));
        assertTrue(System.currentTimeMillis() - answered < 10_000);
    }

    @Test
    public void theClockOffersTheShopInsteadOfTheMovie() throws Exception {
        MainActivity main = openRoom("アキ");
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        AppFlow.tap(room(main).findViewById(R.id.text_answer_1));
        AppFlow.tap(room(main).findViewById(R.id.chat_select_clock_button));
        // The shop button of the same dialog opens the purchase fragment.
        AppFlow.tap(AppFlow.dialog().findViewById(R.id.btn_purchase));
        AppFlow.run(Duration.ofMillis(500));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag_fragment_purchase"));
    }

    @Test
    public void aBoughtTicketSkipsTheWaitThroughItsCountdown() throws Exception {
        // Buying the ten-minute ticket counts as done once its stored expiry lies after now.
        MainActivity main = openRoom(bought(R.id.ticket10mButton,
                prefs -> UserPrefs.getTicketExpirationDate(prefs).after(new Date())), "アキ");
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        AppFlow.tap(room(main).findViewById(R.id.text_answer_1));
        long answered = System.currentTimeMillis();
        AppFlow.tap(room(main).findViewById(R.id.chat_select_clock_button));
        Dialog ticket = AppFlow.dialog();
        AppFlow.run(Duration.ofMillis(300));
        // A ten-minute ticket bought moments before has just under ten minutes left, so the
        // minutes read 09.
        assertTrue(text(ticket.getWindow().getDecorView(), R.id.ticket_time_left).startsWith("残り時間：00:09:"));
        AppFlow.tap(ticket.findViewById(R.id.btn_submit));
        assertFalse(ticket.isShowing());
        AppFlow.runUntil(() -> messages(main).contains("じゃあ電話するね"));
        assertTrue(System.currentTimeMillis() - answered < 10_000);
        // Ten more minutes of app time would run out the countdown, yet the closed dialog must not
        // show the end toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertFalse(ShadowToast.showedToast("カウント終了"));
    }

    @Test
    public void anOwnedStoryGoesOnToItsPaidSequel() throws Exception {
        // With story 01 owned, the third answer's sequel ending needs no offer: next-story keeps
        // the ending as the latest dialog, and the sequel's first line arrives.
        MainActivity main = toHaruEnding(bought(R.id.story01Button, prefs -> !UserPrefs.getUserItems(prefs).isEmpty()));
        AppFlow.tap(room(main).findViewById(R.id.text_answer_3));
        Dialog sequel = AppFlow.dialog();
        assertEquals("春の続き", text(sequel.getWindow().getDecorView(), R.id.happy_end_title_text));
        AppFlow.tap(sequel.findViewById(R.id.access_next_scenario_button));
        assertTrue(ShadowDialog.getLatestDialog() == sequel);
        awaitMessage(main, () -> messages(main).contains("続きを話そう。"));
    }

    @Test
    public void retryingFromTheFriendListRestartsTheTalk() throws Exception {
        MainActivity main = answerHaru(AppFlow.toMain("ユウ"));
        // The first navigation button opens the friend list, and Haru's row is found by the name
        // shown among its attached children.
        AppFlow.tap(main.findViewById(R.id.btn_navi_1));
        RecyclerView friends = main.findViewById(R.id.list_friend);
        View haru = null;
        for (int i = 0; i < friends.getChildCount(); i++) {
            TextView name = friends.getChildAt(i).findViewById(R.id.item_friend_list_user_name);
            if (name != null && "ハル".contentEquals(name.getText())) {
                haru = friends.getChildAt(i);
            }
        }
        AppFlow.tap(haru.findViewById(R.id.image_retry));
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) AppFlow.dialog();
        // Confirming the retry resets Haru's talk, so her room shows only the two opening lines
        // again.
        AppFlow.tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppFlow.tap(main.findViewById(R.id.btn_navi_2));
        AppFlow.tap(row(main, "ハル"));
        AppFlow.run(Duration.ofMillis(300));
        assertEquals(List.of("はじめまして！", "ハルです。ユウさん、よろしくね。"), messages(main));
    }

    /** Haru's room at the question that ends the talk, its answers open. */
    private static MainActivity toHaruEnding(MainActivity main) throws Exception {
        // Waits in real time for the line that comes before the ending question, then opens its
        // answers.
        answerHaru(main);
        awaitMessage(main, () -> messages(main).contains("声も聞いてみて。"));
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        return main;
    }

    /** Haru's room after the first answer, with its first-visit profile closed. */
    private static MainActivity answerHaru(MainActivity main) throws Exception {
        openRoom(main, "ハル");
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        AppFlow.tap(room(main).findViewById(R.id.text_answer_1));
        return main;
    }

    /** The talk tab after buying this shop item with the store and the receipt check set to pay. */
    private static MainActivity bought(int button, Predicate<android.content.SharedPreferences> owned) throws Exception {
        // The switches go on before toMain, so the purchase made below is paid and its receipt
        // confirmed.
        PaidStore.set(true);
        Receipts.confirm(true);
        MainActivity main = AppFlow.toMain("ユウ");
        // Goes to the others tab, opens the shop fragment, taps the item and confirms; each screen
        // gets a second of app time to load.
        AppFlow.tap(main.findViewById(R.id.btn_navi_4));
        AppFlow.run(Duration.ofSeconds(1));
        AppFlow.tap(main.findViewById(R.id.others_purchase_button));
        AppFlow.run(Duration.ofSeconds(1));
        AppFlow.tap(main.getSupportFragmentManager().findFragmentByTag("tag_fragment_purchase").getView().findViewById(button));
        AppFlow.tap(AppFlow.dialog().findViewById(R.id.btn_submit));
        // The purchase reaches the default shared preferences only after further looper work, so
        // this waits until the caller's check on them holds.
        AppFlow.runUntil(() -> owned.test(PreferenceManager.getDefaultSharedPreferences(main)));
        AppFlow.tap(main.findViewById(R.id.btn_navi_2));
        return main;
    }

    /** Back to the list, this talk's room opened and this answer given: the reaction's first image. */
    private static int reaction(MainActivity main, String name, int answer) {
        // Going back and giving 300 ms of app time returns the list before the next row is looked
        // up. performClick without idling keeps the reaction on its first image.
        main.onBackPressed();
        AppFlow.run(Duration.ofMillis(300));
        openRoom(main, name);
        AppFlow.tap(room(main).findViewById(R.id.chat_select_answer_button));
        room(main).findViewById(answer).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.answer_animation_layout).getVisibility());
        // getCreatedFromResId gives the resource the drawable was loaded from, which the tests
        // compare with the reaction images.
        return shadowOf(((ImageView) main.findViewById(R.id.g01)).getDrawable()).getCreatedFromResId();
    }

    /** The first shown view with this id in the room's bubbles. */
    private static View shown(MainActivity main, int id) {
        // Only attached children are searched, so bubbles scrolled away are missed, and null comes
        // back when no child shows the view.
        RecyclerView view = room(main).findViewById(R.id.chat_room_message);
        for (int i = 0; i < view.getChildCount(); i++) {
            View found = view.getChildAt(i).findViewById(id);
            if (found.getVisibility() == View.VISIBLE) {
                return found;
            }
        }
        return null;
    }

    private static MainActivity openRoom(String name) throws Exception {
        return openRoom(AppFlow.toMain("ユウ"), name);
    }

    private static MainActivity openRoom(MainActivity main, String name) {
        AppFlow.tap(row(main, name));
        // 300 ms of app time lets the room fragment attach and bind before callers look up its
        // views.
        AppFlow.run(Duration.ofMillis(300));
        return main;
    }

    /** Waits in real time (the talk's clock) and refreshes as the app's notification event does, until shown. */
    private static void awaitMessage(MainActivity main, BooleanSupplier shown) throws InterruptedException {
        // Runs at most 60 rounds of a 500 ms sleep, the notification broadcast and 200 ms of app
        // time, about half a minute of real time, before the assertion fails.
        for (int i = 0; i < 60 && !shown.getAsBoolean(); i++) {
            Thread.sleep(500);
            main.sendOrderedBroadcast(new Intent(AppConfig.notificationAction), null);
            AppFlow.run(Duration.ofMillis(200));
        }
        assertTrue(shown.getAsBoolean());
    }

    private static RecyclerView list(MainActivity main) {
        // The chat list fragment's root view is the RecyclerView itself, hence the cast of
        // getView.
        return (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_chat_room_list").getView();
    }

    /**
     * Matches the nickname against the attached rows only, so a row off screen throws the same
     * AssertionError as a missing one.
     */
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
        // Looked up afresh on every call, since a back press or a new room replaces the fragment
        // and its views.
        return main.getSupportFragmentManager().findFragmentByTag("tag_fragment_chat_room").getView();
    }

    /** The texts of the shown bubbles, the character's and the user's. */
    private static List<String> messages(MainActivity main) {
        // Each bubble holds both the user's and the character's layout, and the visible user
        // layout picks which text is read. A hidden text adds an empty string, so the entries stay
        // aligned with the attached children.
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
