/*
 * Keeps a table of talk speeds in the default Realm and picks message intervals from it.
 * saveWithJSON upserts rows from a TalkSpeedSet by talkSpeedID and parses their date strings with
 * TalkCommon's date format. getNextMessageInterval picks one non-deleted row at random and returns
 * its interval. It picks from rows with the requested intervalID or, when given the value held in
 * randomID, from rows with any other intervalID. The outer class's static methods forward to the
 * single Companion instance, and each Companion call opens and closes its own Realm.
 */
package jp.galrato.llc.shinomen1.model;

import android.util.Log;

import io.realm.HelpTalkSpeedRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import jp.galrato.llc.shinomen1.notification.TalkCommon;

public class HelpTalkSpeed extends RealmObject implements HelpTalkSpeedRealmProxyInterface {

    public static final HelpTalkSpeed.Companion Companion = new HelpTalkSpeed.Companion();

    /**
     * Not a Realm primary key; each ID stays on one row only because saveWithJSON looks a row up
     * before inserting.
     */
    private Integer talkSpeedID;
    private Date created;
    private Boolean deleted;
    private Integer interval;
    /**
     * The group a row is drawn from in getNextMessageInterval; rows whose value equals randomID
     * are never drawn.
     */
    private Integer intervalID;
    private Date modified;



    public HelpTalkSpeed() {

        this(null,null,null,
                null,null,null);
    }

    public HelpTalkSpeed(Integer talkSpeedID, Date created, Boolean deleted, Integer interval, Integer intervalID, Date modified) {
        realmSet$talkSpeedID(talkSpeedID);
        realmSet$created(created);
        realmSet$deleted(deleted);
        realmSet$interval(interval);
        realmSet$intervalID(intervalID);
        realmSet$modified(modified);
    }

    public static final HelpTalkSpeed createInstance(int talkSpeedID) {
        return Companion.createInstance(talkSpeedID);
    }

    public static final int getNextMessageInterval(int targetIntervalID) {
        return Companion.getNextMessageInterval(targetIntervalID);
    }

    public static final void saveWithJSON(TalkSpeedSet talkSpeedSet) {
        Companion.saveWithJSON(talkSpeedSet);
    }

    public Date getCreated() {
        return realmGet$created();
    }

    public void setCreated(Date created) {
        realmSet$created(created);
    }

    public Boolean getDeleted() {
        return realmGet$deleted();
    }

    public void setDeleted(Boolean deleted) {
        realmSet$deleted(deleted);
    }

    public Integer getInterval() {
        return realmGet$interval();
    }

    public void setInterval(Integer interval) {
        realmSet$interval(interval);
    }

    public Integer getIntervalID() {
        return realmGet$intervalID();
    }

    public void setIntervalID(Integer intervalID) {
        realmSet$intervalID(intervalID);
    }

    public Date getModified() {
        return realmGet$modified();
    }

    public void setModified(Date modified) {
        realmSet$modified(modified);
    }

    public Integer getTalkSpeedID() {
        return realmGet$talkSpeedID();
    }

    public void setTalkSpeedID(Integer talkSpeedID) {
        realmSet$talkSpeedID(talkSpeedID);
    }

    @Override
    public Date realmGet$created() {
        return created;
    }

    @Override
    public Boolean realmGet$deleted() {
        return deleted;
    }

    @Override
    public Integer realmGet$interval() {
        return interval;
    }

    @Override
    public Integer realmGet$intervalID() {
        return intervalID;
    }

    @Override
    public Date realmGet$modified() {
        return modified;
    }

    @Override
    public Integer realmGet$talkSpeedID() {
        return talkSpeedID;
    }

    public void realmSet$created(Date created) {
        this.created = created;
    }

    public void realmSet$deleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void realmSet$interval(Integer interval) {
        this.interval = interval;
    }

    public void realmSet$intervalID(Integer intervalID) {
        this.intervalID = intervalID;
    }

    public void realmSet$modified(Date modified) {
        this.modified = modified;
    }

    public void realmSet$talkSpeedID(Integer talkSpeedID) {
        this.talkSpeedID = talkSpeedID;
    }

    public static final class Companion {

        private static String TAG = HelpTalkSpeed.class.getSimpleName();

        //ランダム指定を表すintervalID
        private static int randomID = 9;





        private Companion() {}


        public HelpTalkSpeed createInstance(final int talkSpeedID) {
            // Only the ID is set; saveWithJSON copies this into Realm and then fills the other
            // fields on the managed copy.
            return new HelpTalkSpeed(talkSpeedID,null,null,null,null,null);

        }


        public void saveWithJSON(final TalkSpeedSet talkSpeedSet) {

            try (Realm realm = Realm.getDefaultInstance()) {

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        try {
                            for(TalkSpeed talkSpeed : talkSpeedSet.getTalk_speed()){

                                // A row without an ID cannot be looked up or matched later, so it
                                // is skipped.
                                if(talkSpeed.getId()==null) continue;

                                HelpTalkSpeed myTalkSpeed = realm.where(HelpTalkSpeed.class)
                                        .equalTo("talkSpeedID",talkSpeed.getId())
                                        .findFirst();

                                if (myTalkSpeed == null) {
                                    // copyToRealm returns the managed object, and the setters
                                    // below must act on it to be stored.
                                    myTalkSpeed = realm.copyToRealm(createInstance(talkSpeed.getId()));
                                }


                                myTalkSpeed.setIntervalID(talkSpeed.getInterval_id());
                                myTalkSpeed.setInterval(talkSpeed.getInterval_time());
                                // Only an explicit 0 keeps a row active; 1, any other number, or
                                // null marks it deleted.
                                myTalkSpeed.setDeleted(talkSpeed.getDeleted() == null || talkSpeed.getDeleted() != 0);
                                // A created or modified string the format cannot parse throws
                                // ParseException and stops the whole loop.
                                myTalkSpeed.setCreated(TalkCommon.getDateFormat().parse(talkSpeed.getCreated()));
                                myTalkSpeed.setModified(TalkCommon.getDateFormat().parse(talkSpeed.getModified()));

                            }
                        } catch (ParseException e) {
                            // Rethrown unchecked because execute cannot declare checked
                            // exceptions, so the error leaves the transaction instead of being
                            // swallowed.
                            throw sneakyThrow(e);
                        }

                    }
                });
            }

        }




        //intervalIDに該当するトークスピードからランダムに1つ選び、その間隔を返す
        //randomIDのときはそれ以外の全トークスピードから選ぶ

        public int getNextMessageInterval(int targetIntervalID) {

            int interval = 0;


            try(Realm realm = Realm.getDefaultInstance()) {

                List<HelpTalkSpeed> helpTalkSpeeds = new ArrayList<>();

                // Random mode draws from every non-deleted speed outside the random group itself,
                // for example the rows of intervalIDs 1 and 2 when randomID is 9.
                if (targetIntervalID == Companion.getRandomID() ) {

                    helpTalkSpeeds = realm.where(HelpTalkSpeed.class)
                            .notEqualTo("intervalID", Companion.getRandomID())
                            .equalTo("deleted", false)
                            .findAll();

                } else {

                    helpTalkSpeeds = realm.where(HelpTalkSpeed.class)
                            .equalTo("intervalID", targetIntervalID)
                            .equalTo("deleted", false)
                            .findAll();

                }

                // With no candidate rows there is no index to draw, so this throws unchecked
                // instead of returning 0.
                if (helpTalkSpeeds.isEmpty()) {
                    throw sneakyThrow(new Exception("存在しないトークスピードID"));

                }

                Random randomRange = new Random(System.currentTimeMillis());
                // The index is uniform over the candidates; with 3 rows, nextInt(3) yields 0, 1 or
                // 2.
                int randomSpeedIndex = randomRange.nextInt(helpTalkSpeeds.size());

                Log.d(TAG, "トークスピードタイム " + helpTalkSpeeds.get(randomSpeedIndex).getInterval());


                // The Integer is unboxed to the int return value.
                interval = helpTalkSpeeds.get(randomSpeedIndex).getInterval();
            }

            return interval;

        }


        public String getTAG() {
            return TAG;
        }

        public int getRandomID() {
            return randomID;
        }

        /**
         * Writes the shared static field and not an instance field.
         */
        public void setRandomID(int randomID) {
            HelpTalkSpeed.Companion.randomID = randomID;
        }

        //検査例外を宣言せずにそのまま投げる
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }


}
