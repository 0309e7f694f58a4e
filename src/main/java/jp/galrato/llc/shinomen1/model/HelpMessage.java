/*
 * Stores one node of a character's scripted chat in Realm and picks which message follows a chosen
 * answer. Each node holds text, an image or a sound, and up to three answers, each with a score, a
 * next message ID and a second "change" next ID. The static methods forward to the Companion
 * singleton. Its lookups filter out deleted rows and return detached copies. saveWithJSON inserts
 * or updates nodes from a MessageSet in one transaction, keyed by "charID-messageID". The
 * getAnswerInfo variants wrap the chosen branch in an AnswerInfo, using the change IDs when a flag
 * or score condition holds.
 */
package jp.galrato.llc.shinomen1.model;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.notification.TalkCommon;

/**
 * Realm persists the instance fields below; static fields such as TAG, Companion and the two
 * placeholder strings are not stored.
 */
public class HelpMessage extends RealmObject {
    public static String TAG = HelpMessage.class.getSimpleName();

    /**
     * Single holder of the query, save and answer-building logic; every static wrapper in this
     * class delegates to it.
     */
    public static final Companion Companion = new Companion();



    /**
     * Preview text returned by getLastMessage when a node has no text but has an image; the next
     * constant covers the sound-only case.
     */
    protected static final String LftOnlyImage = "画像を送信しました";
    protected static final String LftOnlySound = "音声を送信しました";
    private String message;
    private String key;
    private String image;// 画像
    /**
     * Copied from message_appear_flag in saveWithJSON; nothing in this class reads it.
     */
    private String appearFlag;// 出現条件
    private Boolean endingFlag;// 終話フラグ
    private Integer messageID;// メッセージID
    private Integer charID;// キャラID
    private HelpCharacter character;// キャラ
    private Integer point1;// ポイント1
    private Integer point2;// ポイント2
    private Integer point3;// ポイント3
    private String answer1;// 回答1
    private String answer2;// 回答2
    private String answer3;// 回答3
    private String sound;
    private String answer1Flag;// 回答1フラグ
    private String answer2Flag;// 回答2フラグ
    private String answer3Flag;// 回答3フラグ
    /**
     * Default follow-up message IDs for answers 1 to 3, used by Companion.getAnswerInfo.
     */
    private Integer next1;// 次のメッセージ１
    private Integer next2;// 次のメッセージ2
    private Integer next3;// 次のメッセージ3
    /**
     * Alternative follow-up IDs, used by getAnswerChangeInfo when the change condition holds.
     */
    private Integer nextChange1;// 次のメッセージ１　変更後
    private Integer nextChange2;// 次のメッセージ2　変更後
    private Integer nextChange3;// 次のメッセージ3　変更後
    /**
     * Score threshold for the change branch; getAnswerInfoWithChangeFlagAndPoint consults it only
     * when nextChangeFlag is null.
     */
    private Integer nextChangePoint;
    /**
     * Talk flag name whose state, from TalkFlag.flagGet, selects the change branch; when set it
     * takes precedence over nextChangePoint.
     */
    private String nextChangeFlag;
    private Boolean firstFlag;// 初期フラグ
    private Boolean deleteFlag;// 削除フラグ
    private Boolean clockOffFlag;
    private Integer interval1;// インターバル1
    private Integer interval2;// インターバル2
    private Integer interval3;// インターバル3
    /**
     * Kept as the raw strings received in saveWithJSON; this class does not parse them.
     */
    private String answer1ReadCharaTimes;// 回答1文字読み上げ時間
    private String answer2ReadCharaTimes;// 回答2文字読み上げ時間
    private String answer3ReadCharaTimes;// 回答3文字読み上げ時間

    /**
     * Filled by parsing the server's created and modified strings with TalkCommon's date format.
     */
    private Date created;
    private Date modified;

    /**
     * Realm needs a public no-argument constructor; this one delegates to the full constructor
     * with every field null.
     */
    public HelpMessage() {
        this(null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null, null, null,
                null);
    }

    /**
     * The parameter order differs from the field declaration order (key, charID and messageID come
     * first, then mostly alphabetical), so positional callers such as createInstance must follow
     * this list and not the field list.
     */
    public HelpMessage(String key, Integer charID, Integer messageID, HelpCharacter character, String answer1, String answer1Flag, String answer2, String answer2Flag, String answer3, String answer3Flag, String appearFlag, Boolean clockOffFlag, Date created, Boolean deleteFlag, Boolean endingFlag, Boolean firstFlag, String image, Integer interval1, Integer interval2, Integer interval3, String message, Date modified, Integer next1, Integer next2, Integer next3, Integer nextChange1, Integer nextChange2, Integer nextChange3, String nextChangeFlag, Integer nextChangePoint, Integer point1, Integer point2, Integer point3, String sound, String answer1ReadCharaTimes, String answer2ReadCharaTimes, String answer3ReadCharaTimes) {
            this.key = key;
            this.charID = charID;
            this.messageID = messageID;
            this.character = character;
            this.answer1 = answer1;
            this.answer1Flag = answer1Flag;
            this.answer2 = answer2;
            this.answer2Flag = answer2Flag;
            this.answer3 = answer3;
            this.answer3Flag = answer3Flag;
            this.appearFlag = appearFlag;
            this.clockOffFlag = clockOffFlag;
            this.created = created;
            this.deleteFlag = deleteFlag;
            this.endingFlag = endingFlag;
            this.firstFlag = firstFlag;
            this.image = image;
            this.interval1 = interval1;
            this.interval2 = interval2;
            this.interval3 = interval3;
            this.message = message;
            this.modified = modified;
            this.next1 = next1;
            this.next2 = next2;
            this.next3 = next3;
            this.nextChange1 = nextChange1;
            this.nextChange2 = nextChange2;
            this.nextChange3 = nextChange3;
            this.nextChangeFlag = nextChangeFlag;
            this.nextChangePoint = nextChangePoint;
            this.point1 = point1;
            this.point2 = point2;
            this.point3 = point3;
            this.sound = sound;
            this.answer1ReadCharaTimes = answer1ReadCharaTimes;
            this.answer2ReadCharaTimes = answer2ReadCharaTimes;
            this.answer3ReadCharaTimes = answer3ReadCharaTimes;
    }

    /**
     * Static entry points kept on the model class; each one passes its arguments unchanged to the
     * Companion method of the same name.
     */
    public static final HelpMessage createInstance(HelpCharacter character, String key, int messageID) {
        return Companion.createInstance(character, key, messageID);
    }

    public static final AnswerInfo getAnswerInfo(HelpMessage message, AppConfig.TripleStep number) {
        return Companion.getAnswerInfo(message, number);
    }

    public static final HelpMessage getFirstMessageCharacter(int charID) {
        return Companion.getFirstMessageCharacter(charID);
    }

    public static final HelpMessage getMessageByID(int messageID, int charID) {
        return Companion.getMessageByID(messageID, charID);
    }

    public static final void saveWithJSON(MessageSet messageSet) {
        Companion.saveWithJSON(messageSet);
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getImage() {
        return image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getAppearFlag() {
        return appearFlag;
    }

    public final void setAppearFlag(String appearFlag) {
        this.appearFlag = appearFlag;
    }

    public final Boolean getEndingFlag() {
        return endingFlag;
    }

    public final void setEndingFlag(Boolean endingFlag) {
        this.endingFlag = endingFlag;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getSound() {
        return sound;
    }

    public final void setSound(String sound) {
        this.sound = sound;
    }

    public final Integer getMessageID() {
        return messageID;
    }

    public final void setMessageID(Integer messageID) {
        this.messageID = messageID;
    }

    public final HelpCharacter getCharacter() {
        return character;
    }

    public final void setCharacter(HelpCharacter character) {
        this.character = character;
    }

    public final Integer getPoint1() {
        return point1;
    }

    public final void setPoint1(Integer point1) {
        this.point1 = point1;
    }

    public final Integer getPoint2() {
        return point2;
    }

    public final void setPoint2(Integer point2) {
        this.point2 = point2;
    }

    public final Integer getPoint3() {
        return point3;
    }

    public final void setPoint3(Integer point3) {
        this.point3 = point3;
    }

    public final String getAnswer1() {
        return answer1;
    }

    public final void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public final String getAnswer2() {
        return answer2;
    }

    public final void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public final String getAnswer3() {
        return answer3;
    }

    public final void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    public final String getAnswer1Flag() {
        return answer1Flag;
    }

    public final void setAnswer1Flag(String answer1Flag) {
        this.answer1Flag = answer1Flag;
    }

    public final String getAnswer2Flag() {
        return answer2Flag;
    }

    public final void setAnswer2Flag(String answer2Flag) {
        this.answer2Flag = answer2Flag;
    }

    public final String getAnswer3Flag() {
        return answer3Flag;
    }

    public final void setAnswer3Flag(String answer3Flag) {
        this.answer3Flag = answer3Flag;
    }

    public final Integer getNext1() {
        return next1;
    }

    public final void setNext1(Integer next1) {
        this.next1 = next1;
    }

    public final Integer getNext2() {
        return next2;
    }

    public final void setNext2(Integer next2) {
        this.next2 = next2;
    }

    public final Integer getNext3() {
        return next3;
    }

    public final void setNext3(Integer next3) {
        this.next3 = next3;
    }

    public final Integer getCharID() {
        return charID;
    }

    public final void setCharID(Integer charID) {
        this.charID = charID;
    }

    public final Integer getNextChange1() {
        return nextChange1;
    }

    public final void setNextChange1(Integer nextChange1) {
        this.nextChange1 = nextChange1;
    }

    public final Integer getNextChange2() {
        return nextChange2;
    }

    public final void setNextChange2(Integer nextChange2) {
        this.nextChange2 = nextChange2;
    }

    public final Integer getNextChange3() {
        return nextChange3;
    }

    public final void setNextChange3(Integer nextChange3) {
        this.nextChange3 = nextChange3;
    }

    public final Integer getNextChangePoint() {
        return nextChangePoint;
    }

    public final void setNextChangePoint(Integer nextChangePoint) {
        this.nextChangePoint = nextChangePoint;
    }

    public final String getNextChangeFlag() {
        return nextChangeFlag;
    }

    public final void setNextChangeFlag(String nextChangeFlag) {
        this.nextChangeFlag = nextChangeFlag;
    }

    /**
     * Builds the result for the chosen answer from the change IDs. The score defaults to 0 when
     * null, and the interval is passed through even if null. Example: point2=5, nextChange2=42,
     * answer2="Yes" gives AnswerInfo(42, 5, "Yes", interval2). A null number throws
     * NullPointerException at the switch, and any other value throws IllegalStateException.
     */
    public final AnswerInfo getAnswerChangeInfo(AppConfig.TripleStep number) {
        int point = 0;
        switch (number) {
            case One: {
                if (this.getPoint1() != null) {
                    point = this.getPoint1();
                }
                // Assigning the Integer to int unboxes it, so a null nextChange1 throws
                // NullPointerException before the answer check.
                int next = this.getNextChange1();
                String answer = this.getAnswer1();
                // An answer slot with no text is treated as invalid, so selecting an empty answer
                // throws instead of returning a blank answer.
                if (answer == null) {
                    throw new NullPointerException();
                }
                return new HelpMessage.AnswerInfo(next, point, answer, this.getInterval1());
            }
            case Two: {
                if (this.getPoint2() != null) {
                    point = this.getPoint2();
                }
                // Unboxing here also throws on a null nextChange2.
                int next = this.getNextChange2();
                String answer = this.getAnswer2();
                if (answer == null) {
                    throw new NullPointerException();
                }
                return new HelpMessage.AnswerInfo(next, point, answer, this.getInterval2());
            }
            case Three: {
                if (this.getPoint3() != null) {
                    point = this.getPoint3();
                }
                // Unboxing here also throws on a null nextChange3.
                int next = this.getNextChange3();
                String answer = this.getAnswer3();
                if (answer == null) {
                    throw new NullPointerException();
                }
                return new HelpMessage.AnswerInfo(next, point, answer, this.getInterval3());
            }
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Chooses between the change branch, read from this object, and the normal branch, read from
     * the message argument, using only nextChangeFlag. When the flag name is null the normal
     * branch is used, whatever nextChangePoint holds.
     */
    public final AnswerInfo getAnswerInfoWithChange(HelpMessage message, AppConfig.TripleStep number) {
        boolean flag = false;
        if(this.getNextChangeFlag() != null) {
            flag = TalkFlag.Companion.flagGet(this.getNextChangeFlag());
        }
        return flag ? this.getAnswerChangeInfo(number) : Companion.getAnswerInfo(message, number);
    }

    /**
     * Decides the branch by priority. A non-null flag name alone decides, through
     * TalkFlag.flagGet. Only when it is null is the caller's score compared with nextChangePoint,
     * and only a strictly greater score selects the change branch. Example: nextChangePoint=10
     * with point=10 keeps the normal next ID, while point=11 switches to nextChange. With both
     * conditions null the normal branch is taken.
     */
    public final AnswerInfo getAnswerInfoWithChangeFlagAndPoint(HelpMessage message, AppConfig.TripleStep number, int point) {
        Log.d(TAG, "flag: " + this.getNextChangeFlag() + " ; point " + this.getNextChangePoint());
        boolean flag = false;
        if(this.getNextChangeFlag() != null) {
            flag = TalkFlag.Companion.flagGet(this.getNextChangeFlag());
        } else if(this.getNextChangePoint()!=null){
            // The comparison is strict, so reaching exactly the threshold does not trigger the
            // change.
            if(point> this.getNextChangePoint()) {
                flag = true;
            }
        }
        return flag ? this.getAnswerChangeInfo(number) : Companion.getAnswerInfo(message, number);
    }


    public final String getAnswer1ReadCharaTimes() {
        return answer1ReadCharaTimes;
    }

    public final void setAnswer1ReadCharaTimes(String answer1ReadCharaTimes) {
        this.answer1ReadCharaTimes = answer1ReadCharaTimes;
    }

    public final String getAnswer2ReadCharaTimes() {
        return answer2ReadCharaTimes;
    }

    public final void setAnswer2ReadCharaTimes(String answer2ReadCharaTimes) {
        this.answer2ReadCharaTimes = answer2ReadCharaTimes;
    }

    public final String getAnswer3ReadCharaTimes() {
        return answer3ReadCharaTimes;
    }

    public final void setAnswer3ReadCharaTimes(String answer3ReadCharaTimes) {
        this.answer3ReadCharaTimes = answer3ReadCharaTimes;
    }

    public final Boolean getFirstFlag() {
        return firstFlag;
    }

    public final void setFirstFlag(Boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public final Boolean getDeleteFlag() {
        return deleteFlag;
    }

    public final void setDeleteFlag(Boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public final Integer getInterval1() {
        return interval1;
    }

    public final void setInterval1(Integer interval1) {
        this.interval1 = interval1;
    }

    public final Integer getInterval2() {
        return interval2;
    }

    public final void setInterval2(Integer interval2) {
        this.interval2 = interval2;
    }

    public final Integer getInterval3() {
        return interval3;
    }

    public final void setInterval3(Integer interval3) {
        this.interval3 = interval3;
    }

    public final Boolean getClockOffFlag() {
        return clockOffFlag;
    }

    public final void setClockOffFlag(Boolean clockOffFlag) {
        this.clockOffFlag = clockOffFlag;
    }

    public final Date getCreated() {
        return created;
    }

    public final void setCreated(Date created) {
        this.created = created;
    }

    public final Date getModified() {
        return modified;
    }

    public final void setModified(Date modified) {
        this.modified = modified;
    }

    /**
     * Returns a one-line preview of the node. For text messages it parses the body with TalkCommon
     * and keeps the content of the last "text" segment. If the body has no such segment it returns
     * the empty string. Image outranks sound when there is no text, and a node with none of the
     * three throws.
     */
    public final String getLastMessage() {
        String lastMessage = "";
        if (getMessage() != null) {
            for (String[] contents : TalkCommon.instance.parseTalkText(getMessage())) {
                // Segments are string arrays with the type in slot 0 and content in slot 1;
                // shorter arrays and null content are skipped, not treated as errors.
                if (contents.length >= 2) {
                    if ("text".equals(contents[0]) && contents[1] != null) {
                        lastMessage = contents[1];
                    }
                }
            }
        } else if (getImage() != null) {
            lastMessage = LftOnlyImage;
        } else if (getSound() != null) {
            lastMessage = LftOnlySound;
        } else {
            // Throws a checked Exception, which getLastMessage does not declare, by routing it
            // through sneakyThrow; the message marks the node's data as invalid.
            throw sneakyThrow(new Exception("不正なメッセージデータです"));
        }

        return lastMessage;
    }

    // Rethrows a checked exception without declaring it in the caller's signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is rethrown unchanged
        // without a ClassCastException. Declaring a RuntimeException return lets callers write
        // "throw sneakyThrow(e)" so the compiler sees that control ends there.
        throw (T) thrown;
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * Same shape as getAnswerChangeInfo but reads the normal next1 to next3 IDs from the given
         * message. The score defaults to 0 and the interval to null when unset. A null next ID
         * still throws NullPointerException on unboxing, as does a null answer.
         */
        public final AnswerInfo getAnswerInfo(HelpMessage message, AppConfig.TripleStep number) {
            int point = 0;
            Log.d(TAG,"getAnswerInfo");
            int next;
            String answer;
            Integer interval = null;
            switch (number) {
                case One:
                    if (message.getPoint1() != null) {
                        point = message.getPoint1();
                    }
                    // Unboxing to int throws NullPointerException when next1 is null.
                    next = message.getNext1();
                    answer = message.getAnswer1();
                    if (answer == null) {
                        throw new NullPointerException();
                    }
                    if(message.getInterval1()!=null) {
                        interval = message.getInterval1();
                    }
                    break;
                case Two:
                    if (message.getPoint2() != null) {
                        point = message.getPoint2();
                    }
                    next = message.getNext2();
                    answer = message.getAnswer2();
                    if (answer == null) {
                        throw new NullPointerException();
                    }
                    if(message.getInterval2()!=null) {
                        interval = message.getInterval2();
                    }
                    break;
                case Three:
                    if (message.getPoint3() != null) {
                        point = message.getPoint3();
                    }
                    next = message.getNext3();
                    answer = message.getAnswer3();
                    if (answer == null) {
                        throw new NullPointerException();
                    }
                    if(message.getInterval3()!=null) {
                        interval = message.getInterval3();
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
            return new HelpMessage.AnswerInfo(next, point, answer, interval);
        }

        /**
         * Returns null instead of a node when no character is given. saveWithJSON relies on this
         * to skip messages whose character is not stored. The stored charID is taken from the
         * character, and every other field starts null.
         */
        public final HelpMessage createInstance(HelpCharacter character,String key, int messageID) {
            if (character != null) {
                HelpMessage instance = new HelpMessage(key, character.getCharID(), messageID,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null, null, null,
                        null);
                instance.setCharacter(character);
                return instance;
            } else {
                return null;
            }
        }

        /**
         * Finds the character's starting node: matching charID, firstFlag true and deleteFlag
         * false. If several match, findFirst picks one. The result is copied out of Realm because
         * the try-with-resources closes the instance on return, and a managed object would become
         * unusable.
         */
        public final HelpMessage getFirstMessageCharacter(int charID) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<HelpMessage> query = realm.where(HelpMessage.class);
                query.equalTo("charID", charID);
                query.and();
                query.equalTo("firstFlag", true);
                query.and();
                query.equalTo("deleteFlag", false);
                HelpMessage message = query.findFirst();
                Log.d(TAG, "message " + (message != null ? message.getCharID() : null));
                // Returns null when no node matches; otherwise returns an unmanaged copy that
                // callers may read or change without a transaction.
                return message == null ? null : realm.copyFromRealm(message);
            }
        }

        /**
         * Looks up a node by messageID and charID, excluding deleted rows, and detaches the result
         * for the same reason as getFirstMessageCharacter.
         */
        public final HelpMessage getMessageByID(int messageID, int charID) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<HelpMessage> query = realm.where(HelpMessage.class);
                query.equalTo("messageID", messageID);
                query.and();
                query.equalTo("charID", charID);
                query.and();
                query.equalTo("deleteFlag", false);
                HelpMessage message = query.findFirst();
                // With no match, both arguments are null, and String.format prints them as "null"
                // instead of failing.
                String logText = String.format("message %d %d", message != null ? message.getMessageID() : null, message != null ? message.getCharID() : null);
                Log.d(TAG, logText);
                return message == null ? null : realm.copyFromRealm(message);
            }
        }

        /**
         * Upserts every message of the set inside one Realm transaction. If any row throws,
         * including a date parse error, Realm cancels the whole transaction, so none of the set's
         * writes are kept.
         */
        public final void saveWithJSON(final MessageSet messageSet) {
            try (Realm realmInstance = Realm.getDefaultInstance()) {
                realmInstance.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        for (Message message : messageSet.getMessages()) {
                            // Rows missing either ID are skipped, because both are needed to build
                            // the lookup key.
                            if (message.getCharacter_id() != null && message.getId() != null) {
                                String key = HelpMessage.Companion.getKey(message.getCharacter_id(), message.getId());
                                RealmQuery<HelpMessage> messageQuery = realm.where(HelpMessage.class);
                                messageQuery.equalTo("key", key);
                                HelpMessage helpMessage = messageQuery.findFirst();
                                // An existing node with the same key is updated in place. A new
                                // node is created only if its HelpCharacter is already stored;
                                // otherwise createInstance returns null and the row is skipped.
                                if (helpMessage == null) {
                                    RealmQuery<HelpCharacter> query = realm.where(HelpCharacter.class);
                                    query.equalTo("charID", message.getCharacter_id());
                                    HelpCharacter character = query.findFirst();
                                    HelpMessage instance = HelpMessage.Companion.createInstance(character, key, message.getId());
                                    if (instance == null) {
                                        continue;
                                    }
                                    // The copy returned by copyToRealm is managed, so the setter
                                    // calls below write straight to the database within this
                                    // transaction.
                                    helpMessage = realm.copyToRealm(instance);
                                }
                                helpMessage.setMessage(message.getMessage());
                                // Numeric image and sound IDs are stored as strings; a null ID
                                // stays null instead of becoming "null".
                                helpMessage.setImage(message.getImage_id() == null ? null : String.valueOf(message.getImage_id()));
                                helpMessage.setSound(message.getSound_id() == null ? null : String.valueOf(message.getSound_id()));
                                helpMessage.setAnswer1(message.getAnswer1());
                                helpMessage.setAnswer2(message.getAnswer2());
                                helpMessage.setAnswer3(message.getAnswer3());
                                helpMessage.setPoint1(message.getAnswer1_point());
                                helpMessage.setPoint2(message.getAnswer2_point());
                                helpMessage.setPoint3(message.getAnswer3_point());
                                helpMessage.setAnswer1Flag(message.getAnswer1_flag());
                                helpMessage.setAnswer2Flag(message.getAnswer2_flag());
                                helpMessage.setAnswer3Flag(message.getAnswer3_flag());
                                helpMessage.setNextChangeFlag(message.getFlag_condition());
                                helpMessage.setNextChangePoint(message.getPoint_condition());
                                helpMessage.setNext1(message.getNext1_message_id());
                                helpMessage.setNext2(message.getNext2_message_id());
                                helpMessage.setNext3(message.getNext3_message_id());
                                helpMessage.setNextChange1(message.getNext1_change_message_id());
                                helpMessage.setNextChange2(message.getNext2_change_message_id());
                                helpMessage.setNextChange3(message.getNext3_change_message_id());
                                helpMessage.setInterval1(message.getInterval_time1());
                                helpMessage.setInterval2(message.getInterval_time2());
                                helpMessage.setInterval3(message.getInterval_time3());
                                helpMessage.setAnswer1ReadCharaTimes(message.getAnswer1_read_chara_times());
                                helpMessage.setAnswer2ReadCharaTimes(message.getAnswer2_read_chara_times());
                                helpMessage.setAnswer3ReadCharaTimes(message.getAnswer3_read_chara_times());
                                Integer initFlag = message.getInit_flag();
                                // Only an explicit 0 maps to false; null or any nonzero value maps
                                // to true. Example: a null init_flag makes the node a start node,
                                // and a null deleted marks it deleted, so both lookup queries then
                                // skip it.
                                helpMessage.setFirstFlag(initFlag == null || initFlag != 0);
                                Integer endingFlag = message.getEnding_flag();
                                helpMessage.setEndingFlag(endingFlag == null || endingFlag != 0);
                                Integer deleted = message.getDeleted();
                                helpMessage.setDeleteFlag(deleted == null || deleted != 0);
                                helpMessage.setAppearFlag(message.getMessage_appear_flag());
                                Integer clockOffFlag = message.getClock_off_flag();
                                helpMessage.setClockOffFlag(clockOffFlag == null || clockOffFlag != 0);
                                // Date parsing uses the shared TalkCommon format, so the server's
                                // created and modified strings must match that pattern.
                                SimpleDateFormat format = TalkCommon.instance.getDateFormat();
                                try {
                                    helpMessage.setCreated(format.parse(message.getCreated()));
                                    helpMessage.setModified(format.parse(message.getModified()));
                                } catch (ParseException e) {
                                    // execute cannot declare the checked ParseException, so
                                    // sneakyThrow rethrows it as is; it escapes executeTransaction
                                    // and aborts the whole save.
                                    throw sneakyThrow(e);
                                }
                            }
                        }
                    }
                });
            }
        }

        /**
         * Builds the unique key used to find existing nodes. Example: charID 3 and messageID 17
         * give "3-17". The leading empty string makes the expression string concatenation; without
         * it, charID + '-' would add the char's numeric code to the int.
         */
        final String getKey(int charID, int messageID) {
            return "" + charID + '-' + messageID;
        }
    }

    /**
     * Result of choosing an answer: the next message ID, the score it awards, the answer text and
     * an optional interval, which stays null when unset.
     */
    public static class AnswerInfo {
        private String answer;
        private Integer interval;
        private int next;
        private int point;

        public AnswerInfo(int next, int point, String answer, Integer interval) {
            this.next = next;
            this.point = point;
            this.answer = answer;
            this.interval = interval;
        }

        public final String getAnswer() {
            return this.answer;
        }

        public final Integer getInterval() {
            return this.interval;
        }

        public final int getNext() {
            return this.next;
        }

        public final int getPoint() {
            return this.point;
        }

        public final void setAnswer(String answer) {
            this.answer = answer;
        }

        public final void setInterval(Integer interval) {
            this.interval = interval;
        }

        public final void setNext(int next) {
            this.next = next;
        }

        public final void setPoint(int point) {
            this.point = point;
        }
    }
}
