/*
 * Robolectric tests of the purchase screen, opened from the "others" tab. PaidStore.set switches
 * whether a purchase goes through and Receipts.confirm whether its receipt is accepted; the @After
 * method turns both off so no test leaks them into the next. start opens the main screen as a
 * player, keeps it and its default SharedPreferences in fields, and opens the shop. buy taps a
 * product, confirms the dialog and runs for a second. Assertions read owned items and the ticket
 * expiry from UserPrefs, pending SKUs from the temp purchases list, and log lines tagged
 * PurchaseFragment.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.PaidStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import jp.galrato.llc.shinomen1.AppFlow;
import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.notification.TalkCommon;
import jp.galrato.llc.shinomen1.notification.UserPrefs;
import jp.galrato.llc.shinomen1.server.Receipts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * The nine price labels: three tickets, one character and five stories. Each is expected to
     * show the store price "120".
     */
    private static final int[] PRICES = {R.id.ticket10mprice_text, R.id.ticket20mprice_text, R.id.ticket30mprice_text,
            R.id.chara1_price_text, R.id.story01_price_text, R.id.story02_price_text, R.id.story03_price_text,
            R.id.story04_price_text, R.id.story05_price_text};

    /**
     * main and prefs are set by start. ticketRunning, openFromOthers and shopFragment read them,
     * so they work only after start has run.
     */
    private MainActivity main;
    private SharedPreferences prefs;

    @After
    public void unpaid() {
        // Both switches are static, so without this reset a paid test would make the next unpaid
        // test grant items.
        PaidStore.set(false);
        Receipts.confirm(false);
    }

    @Test
    public void opensFromOthersWithTheStorePrices() throws Exception {
        View shop = start();
        for (int id : PRICES) {
            assertEquals("120", ((TextView) shop.findViewById(id)).getText().toString());
            assertTrue(shop.findViewById(id).isShown());
        }
        assertTrue(shop.findViewById(R.id.ticket10mButton).isClickable());
        assertFalse(shop.findViewById(R.id.timeLimitTextView).isShown());
    }

    @Test
    public void unpaidPurchasesGrantNothing() throws Exception {
        View shop = start();
        int[][] buttons = {{R.id.ticket10mButton, R.id.purchase_ticket_amount},
                {R.id.chara001Button, R.id.purchase_chara_amount}, {R.id.story01Button, R.id.purchase_scenario_amount}};
        for (int[] button : buttons) {
            AppFlow.tap(shop.findViewById(button[0]));
            Dialog confirm = AppFlow.dialog();
            // Each confirmation dialog shows the price in its own amount field, so the row gives
            // the field id to check for that button.
            assertEquals("金額表示: 120円", ((TextView) confirm.findViewById(button[1])).getText().toString());
            AppFlow.tap(confirm.findViewById(R.id.btn_submit));
            AppFlow.run(Duration.ofSeconds(1));
        }
        // One USER_CANCELED log for each of the three taps shows that every purchase reached
        // billing and came back cancelled.
        assertEquals(3, ShadowLog.getLogsForTag("PurchaseFragment").stream()
                .filter(log -> log.msg.equals("USER_CANCELED")).count());
        assertFalse(ticketRunning());
        assertTrue(UserPrefs.getUserItems(prefs).isEmpty());
        // An empty temp list means no unpaid purchase waits for receipt checking.
        assertTrue(UserPrefs.accessor.getTempPurchasesSkuList(prefs).isEmpty());
    }

    @Test
    public void restoreWithNothingBoughtSaysSo() throws Exception {
        View shop = start();
        AppFlow.tap(shop.findViewById(R.id.fukugenButton));
        // Restoring with nothing owned only shows a toast; no item is added.
        assertEquals("復元するものがありませんでした(4)", ShadowToast.getTextOfLatestToast());
        assertTrue(UserPrefs.getUserItems(prefs).isEmpty());
    }

    @Test
    public void legalLinksOpenTheBrowser() throws Exception {
        View shop = start();
        // This drains every activity started while reaching the shop, so the next
        // getNextStartedActivity returns the intent the link tap fires.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only the links' intents count
        }
        AppFlow.tap(shop.findViewById(R.id.sikinkessaihouButton));
        Intent law = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, law.getAction());
        assertEquals(Uri.parse(main.getString(R.string.purchase_uri_sikinkessaihou)), law.getData());
        AppFlow.tap(shop.findViewById(R.id.riyoukiyakuButton));
        assertEquals(Uri.parse(main.getString(R.string.purchase_uri_riyoukiyaku)), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void aPaidTicketCountsDownToItsEnd() throws Exception {
        PaidStore.set(true);
        // With both switches on, the purchase succeeds and its receipt is accepted, so the ticket
        // is granted.
        Receipts.confirm(true);
        View shop = start();
        buy(shop, R.id.ticket20mButton);
        AppFlow.runUntil(this::ticketRunning);
        long left = UserPrefs.getTicketExpirationDate(prefs).getTime() - new Date().getTime();
        // A 20-minute ticket is 1,200,000 ms. The lower bound of 1,190,000 ms allows up to ten
        // seconds between the grant and this check.
        assertTrue(left > 1_190_000 && left <= 1_200_000);
        AppFlow.run(Duration.ofSeconds(1));
        TextView label = shop.findViewById(R.id.timeLimitTextView);
        assertTrue(label.isShown());
        // After a second of countdown, the remaining time reads 00:19 and some seconds.
        assertTrue(label.getText().toString().startsWith("残り時間：00:19:"));
        assertFalse(shop.findViewById(R.id.ticket10mButton).isClickable());
        assertTrue(UserPrefs.accessor.getTempPurchasesSkuList(prefs).isEmpty());

        // the ticket's time has passed when its countdown ends
        UserPrefs.accessor.setTicketExpirationDate(prefs, new Date(1000));
        // With the expiry moved into the past, idling the main looper for 20 minutes lets the
        // posted countdown callbacks run to their end. The extra 200 ms lets the screen update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        AppFlow.run(Duration.ofMillis(200));
        assertFalse(label.isShown());
        assertTrue(shop.findViewById(R.id.ticket10mButton).isClickable());
        assertTrue(shop.findViewById(R.id.ticket10mprice_text).isShown());
    }

    @Test
    public void aPaidCharacterAndStoryAreOwned() throws Exception {
        PaidStore.set(true);
        Receipts.confirm(true);
        View shop = start();
        buy(shop, R.id.chara001Button);
        buy(shop, R.id.story01Button);
        // The character and the story are granted separately, so this waits for both before
        // checking the screen.
        AppFlow.runUntil(() -> UserPrefs.getUserItems(prefs).size() == 2);
        AppFlow.run(Duration.ofSeconds(1));
        for (int[] owned : new int[][]{{R.id.chara001Button, R.id.chara1_price_text}, {R.id.story01Button, R.id.story01_price_text}}) {
            assertFalse(shop.findViewById(owned[0]).isClickable());
            // An owned item's button stops taking taps, and its price label becomes INVISIBLE
            // rather than GONE.
            assertEquals(View.INVISIBLE, shop.findViewById(owned[1]).getVisibility());
        }
        assertTrue(shop.findViewById(R.id.story02Button).isClickable());
        // Buying chara001 creates talk character 6.
        assertNotNull(HelpTalkCharacter.getTalkCharacterByID(6));
        // The first story purchase covers the story with id "1-4" but not the one with id "3-6".
        assertTrue(TalkCommon.instance.isStoryOwned("1-4", prefs));
        assertFalse(TalkCommon.instance.isStoryOwned("3-6", prefs));
        assertFalse(ticketRunning());
    }

    @Test
    public void aRefusedReceiptGrantsNothingUntilCheckedAgain() throws Exception {
        // Purchases go through, but receipts stay refused, so each of the three buys logs a
        // refused-receipt message and grants nothing.
        PaidStore.set(true);
        View shop = start();
        buy(shop, R.id.ticket10mButton);
        buy(shop, R.id.chara001Button);
        buy(shop, R.id.story02Button);
        AppFlow.runUntil(() -> ShadowLog.getLogsForTag("PurchaseFragment").stream()
                .filter(log -> log.msg.startsWith("不正レシートです。")).count() == 3);
        assertFalse(ticketRunning());
        assertTrue(UserPrefs.getUserItems(prefs).isEmpty());
        // The three SKUs stay queued in the order they were bought, waiting for a later check.
        assertEquals(Arrays.asList("stime10m", "chara001", "story002"), UserPrefs.accessor.getTempPurchasesSkuList(prefs));

        // the next time the shop opens, the unverified ticket is checked again
        Receipts.confirm(true);
        // Reopening the shop verifies only the queued ticket; the character and the story stay
        // ungranted until the restore below.
        shop = openFromOthers();
        AppFlow.runUntil(this::ticketRunning);
        assertTrue(UserPrefs.getUserItems(prefs).isEmpty());

        // a restore checks the character and the story, both at once
        AppFlow.tap(shop.findViewById(R.id.fukugenButton));
        // The restore verifies both remaining SKUs. The check that follows ensures that no
        // IndicatorDialog is left showing once it finishes.
        AppFlow.runUntil(() -> UserPrefs.getUserItems(prefs).size() == 2);
        AppFlow.run(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof IndicatorDialog && d.isShowing()));
        assertFalse(shop.findViewById(R.id.story02Button).isClickable());

        // the bought character is met: the friend list has no locked row, only the met ones and the banner
        AppFlow.tap(main.findViewById(R.id.btn_navi_1));
        AppFlow.run(Duration.ofMillis(500));
        assertEquals("友だち(5)", ((TextView) main.findViewById(R.id.friend_list_text)).getText().toString());
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.list_friend)).getAdapter().getItemCount());
    }

    /** As the app reads it: a ticket runs up to and including its expiry. */
    private boolean ticketRunning() {
        // compareTo returns 0 for equal times, so an expiry exactly at the current instant still
        // counts as running.
        return UserPrefs.getTicketExpirationDate(prefs).compareTo(new Date()) >= 0;
    }

    /**
     * The checked exception comes from AppFlow.toMain.
     */
    private View start() throws ReflectiveOperationException {
        main = AppFlow.toMain("ゆう");
        prefs = PreferenceManager.getDefaultSharedPreferences(main);
        return openFromOthers();
    }

    /**
     * Each tap is followed by a second of running so that the tab switch and the fragment
     * transaction finish before the view is looked up.
     */
    private View openFromOthers() {
        AppFlow.tap(main.findViewById(R.id.btn_navi_4));
        AppFlow.run(Duration.ofSeconds(1));
        AppFlow.tap(main.findViewById(R.id.others_purchase_button));
        AppFlow.run(Duration.ofSeconds(1));
        return shopFragment().getView();
    }

    private PurchaseFragment shopFragment() {
        AppFlow.run(Duration.ofMillis(500));
        return (PurchaseFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_purchase");
    }

    /**
     * This confirms through the most recent dialog, so it assumes the product tap has just opened
     * it.
     */
    private static void buy(View shop, int button) {
        AppFlow.tap(shop.findViewById(button));
        AppFlow.tap(AppFlow.dialog().findViewById(R.id.btn_submit));
        AppFlow.run(Duration.ofSeconds(1));
    }
}
