package jp.galrato.llc.shinomen1.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.realm.Realm;
import jp.galrato.llc.shinomen1.AppFlow;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// The ways of Realm that the game data rests on, through the app's models.
@RunWith(RobolectricTestRunner.class)
public class RealmTest {

    private static InputStream hints(String status) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("hints.json"));
            zip.write(("{\"status\":\"" + status + "\",\"modified\":\"2024-04-01 09:28:00\",\"hints\":["
                    + "{\"id\":1,\"priority\":1,\"deleted\":0},{\"id\":2,\"priority\":1,\"deleted\":1}]}").getBytes(UTF_8));
        }
        return new ByteArrayInputStream(out.toByteArray());
    }

    // A set answered without success is cancelled inside the import's transaction: none of its
    // rows stays, and the next import is stored; a deleted hint is not found.
    @Test
    public void aFailedImportLeavesNothingAndTheNextOneIsStored() throws IOException {
        List<Boolean> done = new ArrayList<>();
        HintSet.importJSONWithLocalContext("key", hints("error"), (success, modified, current, total) -> done.add(success));
        assertNull(Hint.getHint(1));
        HintSet.importJSONWithLocalContext("key", hints("success"), (success, modified, current, total) -> done.add(success));
        assertEquals(Arrays.asList(false, true), done);
        assertNotNull(Hint.getHint(1));
        assertNull(Hint.getHint(2));
    }

    // Retrying a story runs the history's own transactions inside its own one; the character read
    // before is still read after its Realm was closed, and its async find completes.
    @Test
    public void retryStartsTheStoryAgainInsideOneTransaction() throws Exception {
        AppFlow.toMain("テスト");
        HelpTalkCharacter talk = HelpTalkCharacter.getTalkCharacterByID(1);
        int first = HelpHistory.getLastID(Realm.getDefaultInstance(), 1);
        HelpHistory.addReceive(1, HelpMessage.getMessageByID(2, 1));
        TalkFlag.flagAddOrUpdate(1, "haru_friend", true);
        assertTrue(HelpHistory.getLastID(Realm.getDefaultInstance(), 1) > first);
        talk.retry();
        assertEquals(Integer.valueOf(1), talk.getLastMessageID());
        assertFalse(TalkFlag.flagGet("haru_friend"));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(first, HelpHistory.getLastID(realm, 1));
            assertEquals("春野 ハル", HelpCharacter.getCharacterByID(realm, 1).getName());
        }
    }
}
