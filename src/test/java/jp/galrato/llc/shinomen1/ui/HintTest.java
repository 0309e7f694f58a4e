/*
 * Robolectric tests that open the hint tab from the main screen and check four things: the hint
 * that is shown, the cooldown that follows a draw, the movie offer that ends that cooldown early,
 * and the rules that make a hint eligible and weight it in a draw. Each test starts through
 * AppFlow.toMain with a player name and taps the third navigation button. Later tests change
 * Realm-backed state through model statics (talk flags, talk characters, hint priorities). They
 * then call checkHintCondition or selectHintId directly on the HintFragment found by its tag.
 */
package jp.galrato.llc.shinomen1.ui;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import io.realm.Realm;

import jp.galrato.llc.shinomen1.AppFlow;
import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.R;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpTalkCharacter;
import jp.galrato.llc.shinomen1.model.Hint;
import jp.galrato.llc.shinomen1.model.TalkFlag;
import jp.galrato.llc.shinomen1.notification.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HintTest {

    /**
     * Opens the main screen as the named player and switches to the hint tab. It then waits until
     * the hint number text is non-empty, so callers assert on the loaded hint rather than on a
     * blank view.
     */
    private static MainActivity hintTab(String name) throws Exception {
        MainActivity main = AppFlow.toMain(name);
        AppFlow.tap(main.findViewById(R.id.btn_navi_3));
        TextView title = main.findViewById(R.id.hint_id_text);
        AppFlow.runUntil(() -> title.length() > 0);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns null if no fragment holds this tag; the cast throws if a fragment of another type
     * holds it.
     */
    private static HintFragment fragment(MainActivity main) {
        return (HintFragment) main.getSupportFragmentManager().findFragmentByTag("tag_fragment_hint");
    }

    @Test
    public void tabShowsTheCurrentHint() throws Exception {
        MainActivity main = hintTab("ゆき");
        // A fresh player sees hint 1, and its message begins with the player's name.
        assertEquals("ヒント No.1", text(main, R.id.hint_id_text));
        assertEquals("ゆきさん、まずは全員と話してみよう。", text(main, R.id.hint_message));
        assertTrue(main.findViewById(R.id.hint_image).isShown());
    }

    @Test
    public void theButtonsFollowTheCooldown() throws Exception {
        MainActivity main = hintTab("ゆき");
        assertTrue(main.findViewById(R.id.hint_get_button).isShown());
        // The time is taken before the tap, so the stored next date minus it is at least the
        // cooldown. With 30 minutes that is 1,800,000 ms, and the upper bound of 1,860,000 ms
        // leaves room for the elapsed test time.
        long before = System.currentTimeMillis();
        AppFlow.tap(main.findViewById(R.id.hint_get_button));
        AppFlow.run(Duration.ofSeconds(2));
        assertFalse(main.findViewById(R.id.hint_get_button).isShown());
        assertTrue(main.findViewById(R.id.hint_get_now_button).isShown());
        long wait = UserPrefs.getHintNextDate(PreferenceManager.getDefaultSharedPreferences(main)).getTime() - before;
        assertTrue(wait >= 30 * 60_000 && wait < 31 * 60_000);
        // Leaving for the first tab and coming back checks that the waiting state is rebuilt
        // rather than reset to the get button.
        AppFlow.tap(main.findViewById(R.id.btn_navi_1));
        AppFlow.tap(main.findViewById(R.id.btn_navi_3));
        AppFlow.run(Duration.ofSeconds(2));
        assertTrue(main.findViewById(R.id.hint_get_now_button).isShown());
    }

    @Test
    public void drawingShowsANewEligibleHint() throws Exception {
        MainActivity main = hintTab("ゆき");
        // Setting this flag for character 2 is what makes hint 2 eligible, so the draw can return
        // 1 or 2 but not 3.
        TalkFlag.flagAddOrUpdate(2, "aki_free", true);
        AppFlow.tap(main.findViewById(R.id.hint_get_button));
        int drawn = UserPrefs.getHintId(PreferenceManager.getDefaultSharedPreferences(main));
        assertTrue(drawn == 1 || drawn == 2);
        AppFlow.runUntil(() -> text(main, R.id.hint_id_text).equals("ヒント No." + drawn));
        // Hint 1 starts with the player's name and hint 2 with "アキ", which tells the two messages
        // apart.
        assertTrue(text(main, R.id.hint_message).startsWith(drawn == 1 ? "ゆきさん" : "アキ"));
    }

    @Test
    public void watchingTheMovieMakesAHintAvailableNow() throws Exception {
        MainActivity main = hintTab("ゆき");
        AppFlow.tap(main.findViewById(R.id.hint_get_button));
        AppFlow.run(Duration.ofSeconds(2));
        AppFlow.tap(main.findViewById(R.id.hint_get_now_button));
        // Tapping get-now during the cooldown opens an offer dialog. Submitting it must close the
        // dialog, bring back the get button and count one watched movie.
        Dialog offer = AppFlow.dialog();
        AppFlow.tap(offer.findViewById(R.id.btn_hint_submit));
        assertFalse(offer.isShowing());
        AppFlow.runUntil(() -> main.findViewById(R.id.hint_get_button).isShown());
        assertEquals(1, UserPrefs.getMovieAdCount(PreferenceManager.getDefaultSharedPreferences(main)));
    }

    @Test
    public void cancellingTheMovieGrantsNothing() throws Exception {
        MainActivity main = hintTab("ゆき");
        AppFlow.tap(main.findViewById(R.id.hint_get_button));
        AppFlow.run(Duration.ofSeconds(2));
        AppFlow.tap(main.findViewById(R.id.hint_get_now_button));
        Dialog offer = AppFlow.dialog();
        AppFlow.tap(offer.findViewById(R.id.btn_hint_cancel));
        assertFalse(offer.isShowing());
        // This waits far longer than the two seconds used elsewhere, so a late grant after the
        // cancel would still be caught.
        AppFlow.run(Duration.ofSeconds(20));
        assertTrue(main.findViewById(R.id.hint_get_now_button).isShown());
        assertEquals(0, UserPrefs.getMovieAdCount(PreferenceManager.getDefaultSharedPreferences(main)));
    }

    @Test
    public void aHintNeedsItsFlagAndItsCharactersPoints() throws Exception {
        HintFragment hints = fragment(hintTab("ゆき"));
        // With no flags or talk characters set up, only hint 1 passes. An id with no hint gives
        // false instead of throwing.
        assertTrue(hints.checkHintCondition(1).first);
        assertFalse(hints.checkHintCondition(2).first);
        assertFalse(hints.checkHintCondition(3).first);
        assertFalse(hints.checkHintCondition(99).first);
        TalkFlag.flagAddOrUpdate(2, "aki_free", true);
        assertTrue(hints.checkHintCondition(2).first);
        HelpCharacter natsu = HelpCharacter.getCharacterByIDCustom(3);
        // Character 3 must first be a talk character. Its favorite value set with 19 still fails
        // the check, and only after the further setFavorite(1, natsu) call does hint 3 pass.
        HelpTalkCharacter.createTalkCharachter(Collections.singletonList(natsu));
        HelpTalkCharacter.getTalkCharacterByID(3).setFavorite(19, natsu);
        assertFalse(hints.checkHintCondition(3).first);
        HelpTalkCharacter.getTalkCharacterByID(3).setFavorite(1, natsu);
        assertTrue(hints.checkHintCondition(3).first);
    }

    @Test
    public void theDrawPicksOnlyEligibleHintsByWeight() throws Exception {
        HintFragment hints = fragment(hintTab("ゆき"));
        TalkFlag.flagAddOrUpdate(2, "aki_free", true);
        // The array has four slots so that hint 3 can be counted. An id of 4 or more would throw
        // here.
        int[] drawn = new int[4];
        for (int i = 0; i < 600; i++) drawn[hints.selectHintId()]++;
        // hint 3 lacks its character's points; priorities 3 and 2 give about 360 and 240
        assertEquals(0, drawn[3]);
        assertEquals(600, drawn[1] + drawn[2]);
        assertTrue(drawn[1] > drawn[2] && drawn[2] > 0);
        // hints of priority 0 alone are never drawn: the first one stands
        try (Realm realm = Realm.getDefaultInstance()) {
            // This sets every hint's priority to 0 in one transaction. The try-with-resources
            // block closes this Realm instance afterwards.
            realm.executeTransaction(r -> r.where(Hint.class).findAll().forEach(hint -> hint.setPriority(0)));
        }
        assertEquals(1, hints.selectHintId());
    }
}
