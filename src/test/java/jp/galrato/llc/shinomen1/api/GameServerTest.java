/*
 * Calls ApiClient's list loaders directly, outside any screen, against the server that
 * AppFlow.server() starts before each test. Each call gets a Load, which records the progress
 * reports and completes a future with the values of the final callback. The test then blocks on
 * that future and checks the result together with the static HelpCharacter and HelpMessage stores.
 */
package jp.galrato.llc.shinomen1.api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import jp.galrato.llc.shinomen1.AppFlow;
import jp.galrato.llc.shinomen1.model.HelpCharacter;
import jp.galrato.llc.shinomen1.model.HelpMessage;
import jp.galrato.llc.shinomen1.model.OnCompleteTransaction;
import jp.galrato.llc.shinomen1.model.OnLoadingTransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

// The app's requests and list importers against the server stand-in: the zipped lists, their date
// and paging rules and their load order.
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {
    // What the app sends before its first download (its stored default date).
    private static final String FIRST = "1970-01-01 09:00:01";
    /**
     * One client per test instance; the loaded rows land in the static model stores, not in the
     * client.
     */
    private final ApiClient api = new ApiClient();

    // One list download: the pages reported on the way and the four values it completes with.
    private static final class Load implements OnCompleteTransaction, OnLoadingTransaction {
        /**
         * Progress reports as "current/total", in the order they arrive.
         */
        final List<String> pages = new ArrayList<>();
        final CompletableFuture<List<Object>> done = new CompletableFuture<>();

        @Override
        public void onLoadingTransaction(int current, int total) {
            pages.add(current + "/" + total);
        }

        @Override
        public void onCompleteTransaction(boolean success, String modified, int current, int total) {
            // The list order is success, modified, current, total, which the tests compare with
            // Arrays.asList.
            done.complete(Arrays.asList(success, modified, current, total));
        }

        List<Object> result() throws Exception {
            // Blocks the test thread for up to 30 seconds and throws TimeoutException if the
            // callback never comes.
            return done.get(30, TimeUnit.SECONDS);
        }
    }

    @Before
    public void server() {
        AppFlow.server();
    }

    @Test
    public void messagesLandOnlyAfterTheirCharactersPageByPage() throws Exception {
        Load early = new Load();
        // Loading messages before any characters still reports success, yet message (4, 2) is not
        // stored.
        api.loadMessages("key", FIRST, early, early);
        assertEquals(true, early.result().get(0));
        assertNull(HelpMessage.getMessageByID(4, 2));

        Load characters = new Load();
        api.loadCharacters("key", FIRST, characters);
        // Completion carries the newest modified date and 6 of 6 rows, and all six characters are
        // stored.
        assertEquals(Arrays.asList(true, "2024-04-01 09:34:00", 6, 6), characters.result());
        assertEquals(6, HelpCharacter.getCharacterCount());

        Load messages = new Load();
        api.loadMessages("key", FIRST, messages, messages);
        assertEquals(Arrays.asList(true, "2024-04-01 09:35:00", 6, 6), messages.result());
        // Two progress reports arrive before completion, and the completion carries the last one's
        // numbers.
        assertEquals(Arrays.asList("20/26", "6/6"), messages.pages);
        assertNotNull(HelpMessage.getMessageByID(4, 2));
    }

    @Test
    public void aDateAsksOnlyForLaterRowsAndNoneKeepsTheDate() throws Exception {
        Load later = new Load();
        api.loadEndings("key", "2024-04-01 09:16:00", later);
        // Only endings after the given date come back: 4 rows, with the newest date among them.
        assertEquals(Arrays.asList(true, "2024-04-01 09:33:00", 4, 4), later.result());
        Load none = new Load();
        api.loadEndings("key", "2024-04-01 09:33:00", none);
        // Asking from the newest date itself gets no rows, so the date is null and both counts are
        // 0; "after" is strict.
        assertEquals(Arrays.asList(true, null, 0, 0), none.result());
    }
}
