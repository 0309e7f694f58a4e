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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.realm.Realm;
import jp.galrato.llc.shinomen1.AppConfig;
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

    // A set answered without a modified time gives none, as one whose time doesn't parse.
    @Test
    public void aSetWithoutModifiedHasNoModifiedTime() {
        assertNull(new EndingSet().getModifiedDatetime());
        assertNull(new MessageImageSet().getModifiedDatetime());
        assertNull(new MessageSoundSet().getModifiedDatetime());
    }

    private static <T> T onAThreadWithoutARealm(Callable<T> body) throws Exception {
        FutureTask<T> task = new FutureTask<>(body);
        new Thread(task).start();
        return task.get();
    }

    // Where no Realm is open on the thread, as when an alarm comes, what the models hand out is
    // still read, and the characters found for an SNS unlock are still there to use.
    @Test
    public void whatTheModelsHandOutIsReadOnAThreadWithoutARealm() throws Exception {
        AppFlow.toMain("テスト");
        HelpReadHistory.addReadTimeOrMessageIdSave(1, 1, 1, new Date(), 2);
        List<Integer> sizes = onAThreadWithoutARealm(() -> {
            HelpTalkCharacter.Companion.createAppearCharacterSNS();
            return Arrays.asList(HelpReadHistory.readTimerGet(1).size(), TalkEnding.getAppearEnding().size(),
                    TalkEnding.getEndingsFromCharID(1).size(), HelpCharacter.getAppearTargetCharactersBuy().size(),
                    HelpCharacter.getAppearNotificationCharacters().size(), HelpTalkCharacter.getMessageNotification().size(),
                    HelpTalkCharacter.getHelpedCount(), HelpTalkCharacter.getAppearCharacterList().size());
        });
        assertEquals(Arrays.asList(1, 0, 0, 1, 1, 0, 0, 4), sizes);
    }

    // Each write closes the Realm it opens, when it succeeds and when it fails; resetting a
    // character's flags writes in a transaction of its own.
    @Test
    public void writesCloseTheRealmTheyOpen() throws Exception {
        AppFlow.toMain("テスト");
        int open = Realm.getGlobalInstanceCount(null);
        HelpHistory.addAnswer(1, "はい");
        HelpHistory.createReceiveHistory(1, HelpMessage.getMessageByID(2, 1), AppConfig.MessageType.Image, null, false);
        HelpHistory.createReceiveHistoryMessageOnly(1, 2, "やあ", null, false);
        HelpReadHistory.addReadTimeOrMessageIdSave(1, 1, 1, new Date(), 2);
        HelpReadHistory.messageRead(1, 1, 1);
        TalkFlag.flagAddOrUpdate(1, "haru_friend", true);
        TalkFlag.flagReset(1);
        assertFalse(TalkFlag.flagGet("haru_friend"));
        HelpCharacter.saveWithJSON(new CharacterSet());
        HelpMessage.saveWithJSON(new MessageSet());
        HelpEnding.saveWithJSON(new EndingSet());
        TalkSpeedSet speeds = new TalkSpeedSet();
        HelpTalkSpeed.saveWithJSON(speeds);
        TalkSpeed speed = new TalkSpeed();
        speed.setId(1);
        speed.setCreated("today");
        speeds.getTalk_speed().add(speed);
        try {
            HelpTalkSpeed.saveWithJSON(speeds);
        } catch (Exception e) {
            // the date doesn't parse
        }
        assertEquals(open, Realm.getGlobalInstanceCount(null));
    }
}
