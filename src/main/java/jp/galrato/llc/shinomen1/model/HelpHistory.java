/*
 * Stores a per-character history of help conversation entries in Realm, built from incoming
 * HelpMessage objects and from the user's answers. Each entry's primary key joins the character ID
 * and a history ID. The history ID is one past the highest one already stored for that character,
 * so the order within a character follows insertion. The static methods of the outer class forward
 * to Companion, which holds the logic. addReceive splits a message's text into tags and writes
 * each resulting entry in its own transaction, while addReceiveTransaction writes the same kinds
 * of entries inside a transaction the caller already has open; both create an unmanaged entry with
 * createInstance, copy it into Realm and fill in the managed copy.
 */
package jp.galrato.llc.shinomen1.model;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;
import io.realm.HelpHistoryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.notification.TalkCommon;

/**
 * Realm model for one history entry. Realm's generated proxy subclass overrides the
 * realmGet$/realmSet$ accessors, so the public getters and setters below read and write stored
 * data once the object is managed, and plain fields while it is not.
 */
public class HelpHistory extends RealmObject implements HelpHistoryRealmProxyInterface {
    private static String TAG = "HelpHistory";
    /**
     * Single shared Companion instance that every static method of this class delegates to.
     */
    public static final HelpHistory.Companion Companion = new Companion();
    private Integer charID;
    /**
     * Key in the form charID-historyID, built by createInstance; copyToRealmOrUpdate on a key that
     * already exists overwrites that entry instead of adding a new one.
     */
    @PrimaryKey
    private String key;
    /**
     * Per-character sequence number whose maximum getLastID reads, so a character with no entries
     * gets 1 first.
     */
    private Integer historyID;
    /**
     * Holds text, an image value or a sound value depending on messageType, and stays null for
     * call response and call miss entries.
     */
    private String content;
    private int sex;
    /**
     * Group character ID taken from a "ch" tag in the received text, or null when none was given.
     */
    private Integer GroupCharID;
    private Date messageTime;
    /**
     * Set to true when the received text carried a "vib" tag.
     */
    private boolean vibratorFlag;
    /**
     * Raw value of an AppConfig.MessageType.
     */
    private int messageType;
    /**
     * No creation path here sets this or isPlaying, so new entries start with both false.
     */
    private boolean isUnread;
    private boolean isPlaying;

    /**
     * Realm needs a public no-argument constructor; this one applies the same defaults as
     * createInstance, but with a null key and null IDs.
     */
    public HelpHistory() {
        this(null, null, null, null, null, AppConfig.MessageType.Message.getRawValue(), Sex.Male.getRawValue(), null,
                false);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public HelpHistory(String key, Integer charID, Integer historyID, String content, Date messageTime,
            int messageType, int sex, Integer GroupCharID, boolean vibratorFlag) {
        // The context is injected before the realmSet$ calls below, because on a proxy those calls
        // go through the proxy's overridden setters.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$key(key);
        this.realmSet$charID(charID);
        this.realmSet$historyID(historyID);
        this.realmSet$content(content);
        this.realmSet$messageTime(messageTime);
        this.realmSet$messageType(messageType);
        this.realmSet$sex(sex);
        this.realmSet$GroupCharID(GroupCharID);
        this.realmSet$vibratorFlag(vibratorFlag);
    }

    /**
     * Returns the new history ID, or -1 if no entry was written.
     */
    public static final int addAnswer(int charID, String answer) {
        return Companion.addAnswer(charID, answer);
    }

    public static final void addReceive(int charID, HelpMessage message) {
        Companion.addReceive(charID, message);
    }

    /**
     * The given Realm must already be inside a transaction; the writes land in that transaction,
     * and the caller commits them.
     */
    public static final void addReceiveTransaction(Realm realm, int charID, HelpMessage message) {
        Companion.addReceiveTransaction(realm, charID, message);
    }

    public static final HelpHistory createInstance(Integer charID, Integer historyID) {
        return Companion.createInstance(charID, historyID);
    }

    public static final void createReceiveHistory(int charID, HelpMessage message, AppConfig.MessageType type,
            Integer group_char_id, boolean vibrator_flag) {
        Companion.createReceiveHistory(charID, message, type, group_char_id, vibrator_flag);
    }

    public static final void createReceiveHistoryMessageOnly(int charID, int messageID, String messageText,
            Integer group_char_id, boolean vibrator_flag) {
        Companion.createReceiveHistoryMessageOnly(charID, messageID, messageText, group_char_id, vibrator_flag);
    }

    public static final void deleteByCharID(int charID) {
        Companion.deleteByCharID(charID);
    }

    public static final int getLastID(Realm realm, int charID) {
        return Companion.getLastID(realm, charID);
    }

    /**
     * Returns the text split into arrays that addReceive reads as a tag name at index 0 and a
     * value at index 1.
     */
    public static final List<String[]> tagSeparate(String targetText) {
        return Companion.tagSeparate(targetText);
    }

    public final Integer getCharID() {
        return this.realmGet$charID();
    }

    public final void setCharID(Integer value) {
        this.realmSet$charID(value);
    }

    public final String getKey() {
        return this.realmGet$key();
    }

    public final void setKey(String value) {
        this.realmSet$key(value);
    }

    public final String getContent() {
        return this.realmGet$content();
    }

    public final void setContent(String value) {
        this.realmSet$content(value);
    }

    public final Integer getHistoryID() {
        return this.realmGet$historyID();
    }

    public final void setHistoryID(Integer value) {
        this.realmSet$historyID(value);
    }

    public final int getSex() {
        return this.realmGet$sex();
    }

    public final void setSex(int value) {
        this.realmSet$sex(value);
    }

    public final Integer getGroupCharID() {
        return this.realmGet$GroupCharID();
    }

    public final void setGroupCharID(Integer value) {
        this.realmSet$GroupCharID(value);
    }

    public final Date getMessageTime() {
        return this.realmGet$messageTime();
    }

    public final void setMessageTime(Date value) {
        this.realmSet$messageTime(value);
    }

    public final boolean getVibratorFlag() {
        return this.realmGet$vibratorFlag();
    }

    public final void setVibratorFlag(boolean value) {
        this.realmSet$vibratorFlag(value);
    }

    public final int getMessageType() {
        return this.realmGet$messageType();
    }

    public final void setMessageType(int value) {
        this.realmSet$messageType(value);
    }

    public final boolean isUnread() {
        return this.realmGet$isUnread();
    }

    public final void setUnread(boolean value) {
        this.realmSet$isUnread(value);
    }

    public final boolean isPlaying() {
        return this.realmGet$isPlaying();
    }

    public final void setPlaying(boolean value) {
        this.realmSet$isPlaying(value);
    }

    /**
     * On an unmanaged object these accessors only read and write the fields; Realm's proxy
     * overrides them to reach stored data.
     */
    @Override
    public Integer realmGet$GroupCharID() {
        return this.GroupCharID;
    }

    @Override
    public Integer realmGet$charID() {
        return this.charID;
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public Integer realmGet$historyID() {
        return this.historyID;
    }

    @Override
    public boolean realmGet$isPlaying() {
        return this.isPlaying;
    }

    @Override
    public boolean realmGet$isUnread() {
        return this.isUnread;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public Date realmGet$messageTime() {
        return this.messageTime;
    }

    @Override
    public int realmGet$messageType() {
        return this.messageType;
    }

    @Override
    public int realmGet$sex() {
        return this.sex;
    }

    @Override
    public boolean realmGet$vibratorFlag() {
        return this.vibratorFlag;
    }

    public void realmSet$GroupCharID(Integer value) {
        this.GroupCharID = value;
    }

    public void realmSet$charID(Integer value) {
        this.charID = value;
    }

    public void realmSet$content(String value) {
        this.content = value;
    }

    public void realmSet$historyID(Integer value) {
        this.historyID = value;
    }

    public void realmSet$isPlaying(boolean value) {
        this.isPlaying = value;
    }

    public void realmSet$isUnread(boolean value) {
        this.isUnread = value;
    }

    public void realmSet$key(String value) {
        this.key = value;
    }

    public void realmSet$messageTime(Date value) {
        this.messageTime = value;
    }

    public void realmSet$messageType(int value) {
        this.messageType = value;
    }

    public void realmSet$sex(int value) {
        this.sex = value;
    }

    public void realmSet$vibratorFlag(boolean value) {
        this.vibratorFlag = value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Writes one Answer entry in its own transaction and returns its history ID. The
         * one-element array lets the lambda hand the ID out, since a captured local must be
         * effectively final, and -1 remains if the lambda never sets it. Unlike the
         * copyToRealmOrUpdate used elsewhere, copyToRealm throws if the key already exists, which
         * aborts the transaction.
         */
        public final int addAnswer(int charID, String answer) {
            final int[] mHistoryID = {-1};
            try (Realm realmInstance = Realm.getDefaultInstance()) {
                realmInstance.executeTransaction(realm -> {
                    // The next ID is computed inside the same transaction as the write; existing
                    // IDs 1, 2 and 5 give 6, and with it the key "charID-6".
                    HelpHistory helpHistory = createInstance(charID, getLastID(realm, charID) + 1);
                    if (helpHistory != null) {
                        // The fields are set on the managed copy returned here, not on
                        // helpHistory, so that they are stored.
                        HelpHistory history = realm.copyToRealm(helpHistory);
                        history.setSex(User.Companion.sexRawValue());
                        history.setMessageTime(new Date(TalkCommon.INSTANCE.getNowMillis()));
                        history.setMessageType(AppConfig.MessageType.Answer.getRawValue());
                        history.setContent(answer);
                        mHistoryID[0] = history.getHistoryID();
                    }
                });
            }
            return mHistoryID[0];
        }

        /**
         * Turns a received message into history entries, each written in its own transaction by
         * the create methods. The order is an image entry first, then one entry per text, callres
         * or callmis tag in tag order, then a sound entry. Every write reads the last ID again, so
         * IDs keep rising across these separate transactions.
         */
        public final void addReceive(int charID, HelpMessage message) {
            Log.d(getTAG(), "addReceive");
            Integer group_char_id = null;
            boolean vibrator_flag = false;
            // Tags are scanned once before anything is written, so the group ID and the vibration
            // flag apply to every entry even when their tags come after a text tag. With several
            // ch tags the last one wins, and Integer.parseInt throws NumberFormatException on a
            // non-numeric value before any entry is written.
            if (message.getMessage() != null) {
                List<String[]> messageArray = tagSeparate(message.getMessage());
                // "ch" carries the group character, "vib" turns vibration on
                for (String[] tag : messageArray) {
                    if (tag.length >= 2) {
                        if ("ch".equals(tag[0])) {
                            group_char_id = Integer.parseInt(tag[1]);
                            continue;
                        }
                        if ("vib".equals(tag[0])) {
                            vibrator_flag = true;
                        }
                    }
                }
                if (message.getImage() != null) {
                    createReceiveHistory(charID, message, AppConfig.MessageType.Image, group_char_id, vibrator_flag);
                }
                Log.i("HelpHistory", "character_id:" + group_char_id);
                for (String[] tag : messageArray) {
                    if (tag.length >= 2) {
                        if ("text".equals(tag[0])) {
                            // Each text tag stores its own value, not the whole message text.
                            createReceiveHistoryMessageOnly(charID, message.getMessageID(), tag[1], group_char_id,
                                    vibrator_flag);
                            continue;
                        }
                        AppConfig.MessageType type;
                        // Call tags go through createReceiveHistory, whose switch has no case for
                        // these types, so their entries are saved with null content.
                        if ("callres".equals(tag[0])) {
                            type = AppConfig.MessageType.CallResponse;
                        } else {
                            // Tags other than text, callres and callmis, including ch and vib, add
                            // no entry in this loop.
                            if (!"callmis".equals(tag[0])) {
                                continue;
                            }
                            type = AppConfig.MessageType.CallMiss;
                        }
                        createReceiveHistory(charID, message, type, group_char_id, vibrator_flag);
                    }
                }
            } else if (message.getImage() != null) {
                // Without text there are no tags, so the image entry is stored with no group and
                // no vibration.
                createReceiveHistory(charID, message, AppConfig.MessageType.Image, null, false);
            }
            // Sound is checked after both branches, so it is the last entry written; an image, two
            // texts and a sound produce four consecutive IDs.
            if (message.getSound() != null) {
                createReceiveHistory(charID, message, AppConfig.MessageType.Sound, group_char_id, vibrator_flag);
            }
        }

        /**
         * Writes the same entries in the same order as addReceive, but directly into the caller's
         * Realm, which must already be in a transaction because copyToRealmOrUpdate needs one. The
         * last ID is read once, and a local counter is advanced before each entry. For example, a
         * last ID of 4 with an image and two text tags gives IDs 5, 6 and 7.
         */
        public final void addReceiveTransaction(Realm realm, int charID, HelpMessage message) {
            Log.d(getTAG(), "addReceive");
            int lastID = getLastID(realm, charID);
            boolean vibrator_flag;
            Integer group_char_id;
            if (message.getMessage() != null) {
                List<String[]> messageArray = tagSeparate(message.getMessage());
                vibrator_flag = false;
                group_char_id = null;
                for (String[] tag : messageArray) {
                    if (tag.length >= 2) {
                        if ("ch".equals(tag[0])) {
                            group_char_id = Integer.parseInt(tag[1]);
                            continue;
                        }
                        if ("vib".equals(tag[0])) {
                            vibrator_flag = true;
                        }
                    }
                }
                Log.i("HelpHistory", "character_id:" + group_char_id);
                if (message.getImage() != null) {
                    lastID++;
                    HelpHistory helpHistory = createInstance(charID, lastID);
                    if (helpHistory == null) {
                        return;
                    }
                    HelpHistory history = realm.copyToRealmOrUpdate(helpHistory);
                    history.setSex(User.Companion.sexRawValue());
                    history.setMessageTime(new Date(TalkCommon.INSTANCE.getNowMillis()));
                    history.setMessageType(AppConfig.MessageType.Image.getRawValue());
                    // The image entry's content is the message's image value.
                    history.setContent(message.getImage());
                    history.setGroupCharID(group_char_id);
                    Log.d(getTAG(), "[addReceive] IMAGE, ID:" + history.getKey() + ", size"
                            + message.getImage().length() + "(" + message.getImage() + ")");
                }
                Log.d(getTAG(), "[addReceive] messageArray " + messageArray);
                for (String[] tag : messageArray) {
                    if (tag.length >= 2) {
                        if ("text".equals(tag[0])) {
                            lastID++;
                            HelpHistory helpHistory = createInstance(charID, lastID);
                            if (helpHistory != null) {
                                HelpHistory history = realm.copyToRealmOrUpdate(helpHistory);
                                history.setSex(User.Companion.sexRawValue());
                                history.setMessageTime(new Date(TalkCommon.INSTANCE.getNowMillis()));
                                history.setMessageType(AppConfig.MessageType.Message.getRawValue());
                                history.setContent(tag[1]);
                                history.setGroupCharID(group_char_id);
                                history.setVibratorFlag(vibrator_flag);
                            }
                            continue;
                        }
                        // Both branches below assign history and type, and the shared steps after
                        // the if finish the entry with null content.
                        HelpHistory history;
                        AppConfig.MessageType type;
                        if ("callres".equals(tag[0])) {
                            lastID++;
                            HelpHistory helpHistory = createInstance(charID, lastID);
                            if (helpHistory == null) {
                                continue;
                            }
                            history = realm.copyToRealmOrUpdate(helpHistory);
                            history.setSex(User.Companion.sexRawValue());
                            history.setMessageTime(new Date(TalkCommon.INSTANCE.getNowMillis()));
                            type = AppConfig.MessageType.CallResponse;
                        } else {
                            if (!"callmis".equals(tag[0])) {
                                continue;
                            }
                            lastID++;
                            HelpHistory helpHistory = createInstance(charID, lastID);
                            if (helpHistory == null) {
                                continue;
                            }
                            history = realm.copyToRealmOrUpdate(helpHistory);
                            history.setSex(User.Companion.sexRawValue());
                            history.setMessageTime(new Date(TalkCommon.INSTANCE.getNowMillis()));
                            type = AppConfig.MessageType.CallMiss;
                        }
                        history.setMessageType(type.getRawValue());
                        history.setContent(null);
                        history.setGroupCharID(group_char_id);
                        history.setVibratorFlag(vibrator_flag);
                    }
                }
            } else {
                if (message.getImage() != null) {
                    lastID++;
                    HelpHistory helpHistory = createInstance(charID, lastID);
                    if (helpHistory == null) {
                        return;
                    }
                    HelpHistory history = realm.copyToRealmOrUpdate(helpHistory);
                    history.setSex(User.Companion.sexRawValue());
                    history.setMessageTime(new Date(TalkCommon.INSTANCE.getNowMillis()));
                    history.setMessageType(AppConfig.MessageType.Image.getRawValue());
                    history.setContent(message.getImage());
                    history.setGroupCharID(null);
                    history.setVibratorFlag(false);
                    Log.d(getTAG(), "[addReceive] IMAGE, ID:" + history.getKey() + ", size"
                            + message.getImage().length() + "(" + message.getImage() + ")");
                }
                // Reset here so that the sound entry below, like the image, gets no group and no
                // vibration when the message has no text.
                group_char_id = null;
                vibrator_flag = false;
            }
            if (message.getSound() != null) {
                // Uses lastID + 1 without advancing the counter, because the sound entry is the
                // last one written.
                HelpHistory helpHistory = createInstance(charID, lastID + 1);
                if (helpHistory != null) {
                    HelpHistory history = realm.copyToRealmOrUpdate(helpHistory);
                    history.setSex(User.Companion.sexRawValue());
                    history.setMessageTime(new Date(TalkCommon.INSTANCE.getNowMillis()));
                    history.setMessageType(AppConfig.MessageType.Sound.getRawValue());
                    history.setContent(message.getSound());
                    history.setGroupCharID(group_char_id);
                    history.setVibratorFlag(vibrator_flag);
                    Log.d(getTAG(), "[addReceive] SOUND, ID:" + history.getKey() + ", size"
                            + message.getSound().length() + "(" + message.getSound() + ")");
                }
            }
        }

        /**
         * Builds an unmanaged entry with the key "charID-historyID", so 3 and 7 give "3-7". It
         * defaults to Message type, Male sex, null content, time and group, and vibration off, and
         * returns null if either ID is null. Callers copy it into Realm and set fields on the
         * managed copy that comes back.
         */
        public final HelpHistory createInstance(Integer charID, Integer historyID) {
            if (charID != null && historyID != null) {
                String key = String.valueOf(charID.intValue()) + "-" + String.valueOf(historyID.intValue());
                return new HelpHistory(key, charID, historyID, null, null,
                        AppConfig.MessageType.Message.getRawValue(), Sex.Male.getRawValue(), null, false);
            }
            return null;
        }

        /**
         * Writes one entry of the given type in its own transaction on the default Realm instance,
         * which try-with-resources closes afterwards.
         */
        public final void createReceiveHistory(int charID, HelpMessage message, AppConfig.MessageType type,
                Integer group_char_id, boolean vibrator_flag) {
            try (Realm realmInstance = Realm.getDefaultInstance()) {
                realmInstance.executeTransaction(realm -> {
                    HelpHistory helpHistory = createInstance(charID, getLastID(realm, charID) + 1);
                    if (helpHistory != null) {
                        HelpHistory history = realm.copyToRealmOrUpdate(helpHistory);
                        history.setSex(User.Companion.sexRawValue());
                        history.setMessageTime(new Date(TalkCommon.INSTANCE.getNowMillis()));
                        history.setMessageType(type.getRawValue());
                        history.setGroupCharID(group_char_id);
                        history.setVibratorFlag(vibrator_flag);
                        String content;
                        // Content comes from the message field that matches the type, so a Message
                        // entry stores the whole message text. For any other type, such as
                        // CallResponse or CallMiss, the lambda returns here, and the entry already
                        // copied keeps null content.
                        switch (type) {
                            case Message:
                                content = message.getMessage();
                                break;
                            case Image:
                                content = message.getImage();
                                break;
                            case Sound:
                                content = message.getSound();
                                break;
                            default:
                                return;
                        }
                        history.setContent(content);
                    }
                });
            }
        }

        /**
         * Works like createReceiveHistory for the Message type, but takes the text directly;
         * addReceive uses it to store the value of one text tag.
         */
        public final void createReceiveHistoryMessageOnly(int charID, int messageID, String messageText,
                Integer group_char_id, boolean vibrator_flag) {
            try (Realm realmInstance = Realm.getDefaultInstance()) {
                realmInstance.executeTransaction(realm -> {
                    HelpHistory helpHistory = createInstance(charID, getLastID(realm, charID) + 1);
                    if (helpHistory != null) {
                        HelpHistory history = realm.copyToRealmOrUpdate(helpHistory);
                        history.setSex(User.Companion.sexRawValue());
                        history.setMessageTime(new Date(TalkCommon.INSTANCE.getNowMillis()));
                        history.setMessageType(AppConfig.MessageType.Message.getRawValue());
                        history.setContent(messageText);
                        history.setGroupCharID(group_char_id);
                        history.setVibratorFlag(vibrator_flag);
                    }
                });
            }
        }

        /**
         * Deletes every entry of the character in one transaction. Afterwards getLastID returns 0,
         * so numbering for that character starts again at 1.
         */
        public final void deleteByCharID(int charID) {
            try (Realm realmInstance = Realm.getDefaultInstance()) {
                realmInstance.executeTransaction(realm -> {
                    RealmQuery<HelpHistory> query = realm.where(HelpHistory.class);
                    query.equalTo("charID", Integer.valueOf(charID));
                    query.findAll().deleteAllFromRealm();
                });
            }
        }

        /**
         * Returns the highest historyID stored for the character, or 0 when it has none, because
         * max returns null on an empty result. Callers run it inside the transaction that writes
         * the next entry, so the read and the write stay together.
         */
        public final int getLastID(Realm realm, int charID) {
            RealmQuery<HelpHistory> query = realm.where(HelpHistory.class);
            query.equalTo("charID", Integer.valueOf(charID));
            Number lastID = query.findAll().max("historyID");
            return lastID == null ? 0 : lastID.intValue();
        }

        public final String getTAG() {
            return HelpHistory.TAG;
        }

        /**
         * Delegates to TalkCommon's parseTalkText; its callers ignore arrays shorter than two
         * elements.
         */
        public final List<String[]> tagSeparate(String targetText) {
            return TalkCommon.instance.parseTalkText(targetText);
        }
    }
}
