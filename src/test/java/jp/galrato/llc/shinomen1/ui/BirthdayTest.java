/*
 * Checks the birthday path: the first-run form storing the birthday, then the gift box and card
 * dialogs on the stored birthday. It also checks the rules behind them in ChatRoomListFragment,
 * TalkCommon, BirthdayGift and BirthdayGiftChecker. Today comes from TalkCommon.getNowMillis split
 * by getYearMonthDay, so the test and the app agree on the day. The third test hands fixed dates
 * and times straight to those checks instead of waiting for the clock.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import jp.galrato.llc.shinomen1.AppFlow;
import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.BirthdayGift;
import jp.galrato.llc.shinomen1.notification.PreferenceKey;
import jp.galrato.llc.shinomen1.notification.TalkCommon;
import jp.galrato.llc.shinomen1.notification.UserPrefs;
import kotlin.Triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {

    @Test
    public void picksTheBirthdayOnTheFirstRunForm() throws Exception {
        // Today's month plus one, wrapped into 1..12, so the birthday is never this month. March
        // (3) gives 4, December (12) gives 1.
        int notThisMonth = today().getSecond() % 12 + 1;
        MainActivity main = AppFlow.toMain("ゆう", notThisMonth, 28);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertEquals(notThisMonth, UserPrefs.getUserBirthdayMonth(prefs));
        assertEquals(28, UserPrefs.getUserBirthdayDay(prefs));
        TextView field = ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(R.id.edit_input_birthday_form))
                .filter(v -> v != null).findFirst().get();
        assertEquals(notThisMonth + " 月 28 日", field.getText().toString());
        assertEquals(0, presents());
        assertFalse(main.isReady);
    }

    @Test
    public void onTheBirthdayAGiftBoxThenTheCardComeOncePerSlot() throws Exception {
        Triple<Integer, Integer, Integer> today = today();
        // The card slot is taken from the same clock before the screen opens, so the slot recorded
        // for the gift is the one checked below.
        int card = TalkCommon.getCardNumber(new Date(TalkCommon.getNowMillis()));
        MainActivity main = AppFlow.toMain("ゆう", today.getSecond(), today.getThird());
        assertTrue(main.isReady);

        // the gift box: three boxes faded in and out, then the box closes for the card
        Dialog box = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BirthdayPresentDialog).findFirst().get();
        assertFalse(box.isShowing());
        assertEquals(0f, box.findViewById(R.id.boxImageView3).getAlpha(), 0f);

        // the card, from the server's birthday_cards, recorded for this day and slot
        Dialog cardDialog = AppFlow.dialog();
        assertTrue(cardDialog instanceof BirthdayCardDialog);
        // The card's images arrive asynchronously. The progress view turning GONE marks them
        // loaded.
        AppFlow.runUntil(() -> cardDialog.findViewById(R.id.birthday_card_progress).getVisibility() == View.GONE);
        assertNotNull(((ImageView) cardDialog.findViewById(R.id.birthday_image_bg)).getDrawable());
        assertTrue(cardDialog.findViewById(R.id.birthday_image_chara).isShown());
        assertTrue(BirthdayGift.isGotGift(today.getFirst(), today.getSecond(), today.getThird(), card));

        // closing asks first
        AppFlow.tap(cardDialog.findViewById(R.id.birthday_closeButton));
        AlertDialog prompt = (AlertDialog) AppFlow.dialog();
        assertEquals("元の画面に戻りますか？", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The positive button confirms, which closes the card and clears isReady.
        AppFlow.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(cardDialog.isShowing());
        assertFalse(main.isReady);

        // back on the chat list: this slot's card is given already
        AppFlow.tap(main.findViewById(R.id.btn_navi_2));
        // Switching to the chat list runs its birthday check. One second lets it finish, and the
        // count of box dialogs ever shown stays at one.
        AppFlow.run(java.time.Duration.ofSeconds(1));
        assertEquals(1, presents());
    }

    @Test
    public void theGiftIsDueOnTheBirthdayOncePerSlotAfterTheBackOff() throws Exception {
        MainActivity main = AppFlow.toMain("ゆう");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        ChatRoomListFragment list = (ChatRoomListFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_chat_room_list");

        // a 29 February birthday falls on 1 March outside leap years
        UserPrefs.accessor.setIntValue(prefs, 2, PreferenceKey.UserBirthdayMonth);
        UserPrefs.accessor.setIntValue(prefs, 29, PreferenceKey.UserBirthdayDay);
        // 2028 is a leap year, so 29 February is the day itself and 1 March is not. 2027 has no 29
        // February, so 1 March counts and 28 February does not.
        assertTrue(list.isBirthdayToday(day(2028, 2, 29)));
        assertFalse(list.isBirthdayToday(day(2028, 3, 1)));
        assertTrue(list.isBirthdayToday(day(2027, 3, 1)));
        assertFalse(list.isBirthdayToday(day(2027, 2, 28)));

        // one card per slot of the Japanese day: 0, 8, 12, 17 and 22 o'clock
        SimpleDateFormat tokyo = TalkCommon.getDateFormat();
        String[] times = {"07:59:59", "08:00:00", "11:59:59", "12:00:00", "17:00:00", "22:00:00"};
        int[] cards = {1, 2, 2, 3, 4, 5};
        for (int i = 0; i < times.length; i++) {
            // A slot starts on its hour in Tokyo time: 07:59:59 is still card 1, 08:00:00 is card
            // 2, and 11:59:59 is still card 2.
            assertEquals(times[i], cards[i], TalkCommon.getCardNumber(tokyo.parse("2027-03-01 " + times[i])));
        }

        // a card given is not given again in its slot, but is in the next
        Date morning = tokyo.parse("2027-03-01 09:00:00");
        Triple<Integer, Integer, Integer> ymd = TalkCommon.getYearMonthDay(morning);
        // Records card 2 at 09:00. At 13:00 the slot is card 3, so the checker finds nothing given
        // yet.
        BirthdayGift.Companion.gotGift(morning, ymd.getFirst(), ymd.getSecond(), ymd.getThird(), 2);
        assertTrue(new BirthdayGiftChecker().checkBirthdayGift(morning).gotGift);
        assertFalse(new BirthdayGiftChecker().checkBirthdayGift(tokyo.parse("2027-03-01 13:00:00")).gotGift);

        // after a failed card request the list waits more than 120 s before trying again
        Date now = new Date(TalkCommon.getNowMillis());
        main.lastDate = now;
        // Exactly 120 s after lastDate is not enough; 121 s is.
        assertFalse(list.isIntervalElapsed(new Date(now.getTime() + 120_000), 120));
        assertTrue(list.isIntervalElapsed(new Date(now.getTime() + 121_000), 120));

        // so does a card whose answer breaks off while it is read
        main.lastDate = null;
        // Reading the body hits the IOException from BrokenResponse. lastDate is still set, so the
        // same wait applies.
        new BirthdayResponseCallback(new BirthdayCardDialog(main)).onResponse(BrokenResponse.create());
        assertNotNull(main.lastDate);
    }

    private static Triple<Integer, Integer, Integer> today() {
        return TalkCommon.getYearMonthDay(new Date(TalkCommon.getNowMillis()));
    }

    private static Date day(int year, int month, int day) {
        // Noon keeps the calendar day even if a time zone shifts it by a few hours. The 1-based
        // month is made 0-based for GregorianCalendar.
        return new GregorianCalendar(year, month - 1, day, 12, 0).getTime();
    }

    private static long presents() {
        // Counts every gift box dialog shown in the test so far, closed ones included.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BirthdayPresentDialog).count();
    }
}
