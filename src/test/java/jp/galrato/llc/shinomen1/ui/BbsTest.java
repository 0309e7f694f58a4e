/*
 * Opens the bulletin board with the main screen's fifth navigation button and checks what it shows
 * and how posting works. board() waits until at least two rows are laid out. rows() flattens each
 * visible row into a string so whole rows compare at once, colour included. The writing screen is
 * looked up by its fragment tag on each call. The posting test waits for it to be gone and the
 * user's row to top the list.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.galrato.llc.shinomen1.AppFlow;
import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.BbsDataSet;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BbsTest {

    private static MainActivity board(String name) throws Exception {
        MainActivity main = AppFlow.toMain(name);
        AppFlow.tap(main.findViewById(R.id.btn_navi_5));
        AppFlow.runUntil(() -> rows(main).size() >= 2);
        return main;
    }

    /** The board's rows as shown: "name|date|text|colour". */
    private static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.layout_bbs);
        List<String> rows = new ArrayList<>();
        if (list == null) return rows;
        // Without a measure and a layout pass the RecyclerView has no children. A height of 10000
        // leaves room for the rows these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_bulletin_board_message);
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.item_bulletin_board_name)).getText() + "|"
                    + ((TextView) list.getChildAt(i).findViewById(R.id.item_bulletin_board_date)).getText() + "|"
                    + text.getText() + "|" + Integer.toHexString(text.getCurrentTextColor()));
        }
        return rows;
    }

    private static BbsWritingFragment writing(MainActivity main) {
        return (BbsWritingFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_bulletion_board_writing");
    }

    @Test
    public void boardShowsThePostsNewestFirstWithNotesStyled() throws Exception {
        MainActivity main = board("ゆき");
        List<String> rows = rows(main);
        // The last two rows are the oldest: a user's post, then the welcome note in the note
        // colour.
        assertEquals("ハル推し|2024-04-02 12:00:00|はじめまして、よろしく！|ff212121", rows.get(rows.size() - 2));
        assertEquals("運営|2024-04-01 09:29:00|掲示板へようこそ！|ff1565c0", rows.get(rows.size() - 1));
        BbsFragment fragment = (BbsFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_bulletion_board");
        // The board's banner is shown only once its first child is shown. The test waits for that.
        AppFlow.runUntil(() -> fragment.adView.getChildAt(0).isShown());
    }

    @Test
    public void writingScreenOpensFromTheToolbarAndFromTheBoard() throws Exception {
        MainActivity main = board("ゆき");
        AppFlow.tap(main.findViewById(R.id.bbs_write_button));
        assertTrue(writing(main).getView().findViewById(R.id.bbs_message).isShown());
        assertTrue(main.findViewById(R.id.toolbar_post_message).isShown());
        AppFlow.tap(main.findViewById(R.id.layout_home_up));
        // the board's new view, back from the back stack, holds its banner
        BbsFragment board = (BbsFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_bulletion_board");
        assertSame(board.getView().findViewById(R.id.ad_container), board.adView.getParent());
        AppFlow.tap(main.findViewById(R.id.writing_button));
        assertTrue(writing(main).getView().findViewById(R.id.bbs_message).isShown());
        assertTrue(main.findViewById(R.id.toolbar_post_message).isShown());
    }

    @Test
    public void postingSendsTheTextAndTheBoardShowsIt() throws Exception {
        MainActivity main = board("ゆき");
        AppFlow.tap(main.findViewById(R.id.bbs_write_button));
        ((TextView) writing(main).getView().findViewById(R.id.bbs_message)).setText("ナツ推しです");
        AppFlow.tap(main.findViewById(R.id.toolbar_post_message));
        // The newest post sits at the top, so the user's name in the first row confirms the board
        // reloaded after the send.
        AppFlow.runUntil(() -> writing(main) == null && rows(main).stream().findFirst().orElse("").startsWith("ゆき|"));
        assertTrue(rows(main).get(0).endsWith("|ナツ推しです|ff212121"));
        RecyclerView list = main.findViewById(R.id.layout_bbs);
        BbsDataSet mine = ((BulletinBoardAdapter) list.getAdapter()).getItem(0);
        // The post carries the uuid kept in the default preferences.
        assertEquals(UserPrefs.getUuid(PreferenceManager.getDefaultSharedPreferences(main)), mine.getUuid());
    }

    @Test
    public void anEmptyTextShowsTheAlertAndSendsNothing() throws Exception {
        MainActivity main = board("ゆき");
        AppFlow.tap(main.findViewById(R.id.bbs_write_button));
        AppFlow.tap(main.findViewById(R.id.toolbar_post_message));
        // An empty text is refused before anything is sent, with this alert.
        Dialog alert = AppFlow.dialog();
        assertEquals("メッセージが入力されていません。", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        AppFlow.tap(alert.findViewById(android.R.id.button1));
        AppFlow.run(Duration.ofSeconds(2));
        // a sent text would show the progress, then the server's refusal as a network error
        assertSame(alert, ShadowDialog.getLatestDialog());
        assertFalse(alert.isShowing());
        // Once the alert is dismissed, the writing screen stays up so the user can type.
        assertTrue(writing(main).isVisible());
    }
}
