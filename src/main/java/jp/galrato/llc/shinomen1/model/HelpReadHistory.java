/*
 * Records whether each help history item has been read, per character, group character and history
 * entry, in the default Realm. addReadTimeOrMessageIdSave creates a row, or resets one to unread,
 * with a time and message ID. messageRead later flips that row to read, getReadNum counts read
 * rows, and readTimerGet lists the rows still unread. The outer class is the stored object, and
 * its static methods only forward to the single Companion instance, which opens and closes its own
 * Realm on each call. messageRead changes nothing until a row for the same triple has been saved.
 */
package jp.galrato.llc.shinomen1.model;

import io.realm.HelpReadHistoryRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

/* REALM のヘルプ既読履歴モデル */
public class HelpReadHistory extends RealmObject implements HelpReadHistoryRealmProxyInterface {

    public static final Companion Companion =  new Companion();

    /**
     * Built by createInstance as charID-groupCharID-historyID, so each triple maps to at most one
     * row; for example 3, 5, 7 gives "3-5-7".
     */
    @PrimaryKey
    private String key;


    private Integer charID;
    private Integer groupCharID;
    private Integer historyID;
    private Boolean readFlag; //既読
    private Integer readMessageID; //既読メッセージID
    private Date readTime; //開いたらこの時間をいれる

    /**
     * Leaves every field null; Realm needs a public no-argument constructor to create instances.
     */
    public HelpReadHistory() {
        this(null, null, null, null, null, null, null);
    }
    /**
     * Goes through the realmSet$ methods, like the public setters, instead of assigning fields
     * directly.
     */
    public HelpReadHistory(String key, Integer charID, Integer groupCharID, Integer historyID, Boolean readFlag, Integer readMessageID, Date readTime) {
        realmSet$key(key);
        realmSet$charID(charID);
        realmSet$groupCharID(groupCharID);
        realmSet$historyID(historyID);
        realmSet$readFlag(readFlag);
        realmSet$readMessageID(readMessageID);
        realmSet$readTime(readTime);
    }

    public static final void addReadTimeOrMessageIdSave(Integer charID, Integer groupCharID, Integer historyID,
                                                        Date date, Integer messageID) {
        Companion.addReadTimeOrMessageIdSave(charID, groupCharID, historyID, date, messageID);
    }

    public static final HelpReadHistory createInstance(Integer charID, Integer groupCharID, Integer historyID) {
        return Companion.createInstance(charID, groupCharID, historyID);
    }

    public static final Integer getReadNum(Integer charID, Integer helpID) {
        return Companion.getReadNum(charID, helpID);
    }

    public static final void messageRead(Integer charID, Integer groupCharID, Integer historyID) {
        Companion.messageRead(charID, groupCharID, historyID);
    }

    public static final List<HelpReadHistory> readTimerGet(Integer charID) {
        return Companion.readTimerGet(charID);
    }


    public Integer getCharID() {
        return realmGet$charID();
    }

    public void setCharID(Integer charID) {
        realmSet$charID(charID);
    }

    public Integer getGroupCharID() {
        return realmGet$groupCharID();
    }

    public void setGroupCharID(Integer groupCharID) {
        realmSet$groupCharID(groupCharID);
    }

    public Integer getHistoryID() {
        return realmGet$historyID();
    }

    public void setHistoryID(Integer historyID) {
        realmSet$historyID(historyID);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public Boolean getReadFlag() {
        return realmGet$readFlag();
    }

    public void setReadFlag(Boolean readFlag) {
        realmSet$readFlag(readFlag);
    }

    public Integer getReadMessageID() {
        return realmGet$readMessageID();
    }

    public void setReadMessageID(Integer readMessageID) {
        realmSet$readMessageID(readMessageID);
    }

    public Date getReadTime() {
        return realmGet$readTime();
    }

    public void setReadTime(Date readTime) {
        realmSet$readTime(readTime);
    }

    /**
     * The public getters, setters and constructor all route through these realmGet$/realmSet$
     * pairs, which implement the proxy interface the Realm library uses for stored objects.
     */
    @Override
    public Integer realmGet$charID() {
        return charID;
    }

    @Override
    public Integer realmGet$groupCharID() {
        return groupCharID;
    }

    @Override
    public Integer realmGet$historyID() {
        return historyID;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public Boolean realmGet$readFlag() {
        return readFlag;
    }

    @Override
    public Integer realmGet$readMessageID() {
        return readMessageID;
    }

    @Override
    public Date realmGet$readTime() {
        return readTime;
    }

    public void realmSet$charID(Integer charID) {
        this.charID = charID;
    }

    public void realmSet$groupCharID(Integer groupCharID) {
        this.groupCharID = groupCharID;
    }

    public void realmSet$historyID(Integer historyID) {
        this.historyID = historyID;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public void realmSet$readFlag(Boolean readFlag) {
        this.readFlag = readFlag;
    }

    public void realmSet$readMessageID(Integer readMessageID) {
        this.readMessageID = readMessageID;
    }

    public void realmSet$readTime(Date readTime) {
        this.readTime = readTime;
    }



    /**
     * Holds all query and write logic; the private constructor limits it to the one instance in
     * the static field.
     */
    public static final class Companion {

        private static String TAG = HelpReadHistory.class.getSimpleName();




        private Companion(){}


        //既読数
        public Integer getReadNum(final Integer charID,final Integer helpID){
            Integer num;

            // The count is taken inside the block because results cannot be read once
            // try-with-resources closes the Realm.
            try(Realm realm = Realm.getDefaultInstance()){

                // helpID is matched against historyID, and groupCharID is not filtered, so read
                // rows for every group character count; rows 3-5-7 and 3-6-7, both read, give 2
                // for charID 3 and helpID 7.
                RealmResults<HelpReadHistory> helpReadHistorys = realm.where(HelpReadHistory.class)
                        .equalTo("charID",charID)
                        .equalTo("historyID",helpID)
                        .equalTo("readFlag",true)
                        .findAll();

                num = helpReadHistorys.size();
            }
            return num;
        }

        public HelpReadHistory createInstance(Integer charID,Integer groupCharID,Integer historyID){

            // Any null part makes the key incomplete, so null is returned and callers treat it as
            // nothing to store.
            if(charID == null || groupCharID == null || historyID == null) return null;
            String key =charID + "-" + groupCharID +"-"+historyID;
            return new HelpReadHistory(key,charID,groupCharID,
                    historyID,null,null,null);
        }

        public String getTAG() {
            return TAG;
        }



        public void messageRead(final Integer charID,final Integer groupCharID,final Integer historyID){


            try (Realm realm = Realm.getDefaultInstance()) {

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(final Realm realm) {


                        // Matching the three fields finds the same row as its composite key would.
                        HelpReadHistory helpReadHistory = realm.where(HelpReadHistory.class)
                                .equalTo("charID",charID)
                                .equalTo("groupCharID",groupCharID)
                                .equalTo("historyID",historyID)
                                .findFirst();

                        // A missing row is left missing; this method never creates one, so the
                        // save must come first.
                        if(helpReadHistory == null) return;

                        helpReadHistory.setReadFlag(true);
                    }
                });
            }
        }






        //未読として読了時間とメッセージIDを保存する

        public void addReadTimeOrMessageIdSave(final Integer charID, final Integer groupCharID, final Integer historyID,
                                                final Date date,  final Integer messageID){
            try (Realm realm = Realm.getDefaultInstance()) {

                realm.executeTransaction(new Realm.Transaction() {

                    @Override
                    public void execute(Realm realm) {

                        // The new instance carries only the key and IDs, so its flag, time and
                        // message ID are null until set below.
                        HelpReadHistory helpReadHistory = createInstance(charID,groupCharID,historyID);

                        if(helpReadHistory == null) return;

                        // copyToRealmOrUpdate replaces any row with the same key, so a row already
                        // marked read becomes unread again; the returned managed copy is the one
                        // whose setters write inside this transaction.
                        HelpReadHistory stored = realm.copyToRealmOrUpdate(helpReadHistory);

                        stored.setReadFlag(false);
                        stored.setReadTime(date);
                        stored.setReadMessageID(messageID);

                    }
                });
            }
        }

        //タイマーで取得
        public List<HelpReadHistory> readTimerGet(Integer charID) {

            List<HelpReadHistory> helpReadHistory;
            try(Realm realm = Realm.getDefaultInstance()) {
                // copyFromRealm detaches the rows so the list stays usable after the Realm closes;
                // it holds every unread row for charID across all groups and histories.
                helpReadHistory = realm.copyFromRealm(realm.where(HelpReadHistory.class)
                        .equalTo("charID", charID)
                        .equalTo("readFlag", false)
                        .findAll());
            }

            return helpReadHistory;
        }

    }



}
