/*
 * Stores help characters in Realm and picks which ones may appear to the user. saveWithJSON
 * inserts or updates rows from a CharacterSet, matched by charID. Most Companion queries then
 * select rows for the current user's sex that are not deleted and have not appeared, filtered by
 * one unlock type. Elapsed characters need two steps in order: setAppearTime first gives each
 * unscheduled row a time of now plus its appearElapsed seconds. Only then can
 * getAppearTargetCharactersElapsed return rows whose time has passed, and
 * getAppearNotificationCharacters return rows whose time is still ahead. Instance methods decode
 * stored Base64 images and build file names from charID.
 */
package jp.galrato.llc.shinomen1.model;

import android.util.Base64;
import android.util.Log;

import io.realm.HelpCharacterRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jp.galrato.llc.shinomen1.AppConfig;
import jp.galrato.llc.shinomen1.notification.TalkCommon;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Realm model for one help character. The private fields hold values only while the object is
 * unmanaged. Every public getter and setter goes through the realmGet$/realmSet$ accessors, so the
 * same calls also work on a managed proxy instance.
 */
public class HelpCharacter extends RealmObject implements HelpCharacterRealmProxyInterface {

    /**
     * Delay before appearing, in seconds. setAppearTime multiplies it by 1000 and adds it to the
     * current time in milliseconds.
     */
    private int appearElapsed;
    /**
     * Stays false until the character has appeared. Every getCharacter-based query and the Buy
     * query only return rows where it is false. saveWithJSON never writes it.
     */
    private boolean appearFlag;
    /**
     * Null until setAppearTime schedules an Elapsed-type row. The Elapsed and notification queries
     * compare it with TalkCommon's current time.
     */
    private Date appearTime;
    /**
     * Holds an AppConfig.UnlockType value. Every query in Companion compares this field with
     * unlockType.getValue().
     */
    private Integer appearType;
    /**
     * Lookup key for saveWithJSON, getCharacterByID and the talk file names. It is not unique by
     * declaration, so findFirst takes the first match.
     */
    private Integer charID;
    private Integer completeCharID;
    private Integer completeCharRate;
    private Date created;
    /**
     * True when the server copy is deleted or its deleted value is missing (see saveWithJSON).
     * Every appear query excludes rows with this flag set.
     */
    private boolean deleteFlag;
    /**
     * Set to 0 by saveWithJSON when the source like_point_max is null.
     */
    private int favoritePointMax;
    /**
     * Base64 text of the icon image. dataIcon decodes it. The image fields below follow the same
     * pattern.
     */
    private String iconImage;
    private String iconImageType;
    private String job;
    private Date modified;
    private String name;
    private String nickName;
    private String profileDetail;
    private String profileDetailImage;
    private String profileDetailImageType;
    private String profileSimple;
    private String profileSimpleImage;
    private String profileSimpleImageType;
    private String talkBackgroundImage;
    private String talkBackgroundImageType;
    private Integer talkSpeedID;
    /**
     * Compared with User.Companion.sexRawValue() so that each query only sees characters for the
     * current user's sex. It defaults to Sex.Male's raw value.
     */
    private int targetSex;
    private Integer age;

    /**
     * Single holder of the query and save logic. The static methods of the outer class forward to
     * it.
     */
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "HelpCharacter";
    /**
     * Minimum clear count at which getAppearTargetCharactersClear starts returning Clear-type
     * characters.
     */
    public static final int countClearAppear = 3;


    /**
     * Static-style API. Each query opens the default Realm in try-with-resources, so the instance
     * is closed when the method returns.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker parameter exists only to pick this public overload. It is ignored, and
         * construction goes through the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds an unmanaged character with only charID set. The mask 134217726 is 2^27 − 2: bit
         * 0 is clear, so charId is kept, and bits 1 to 26 are set, so all other fields take their
         * defaults. appearFlag is false and appearTime is null, so a new row starts as an appear
         * candidate.
         */
        public final HelpCharacter createInstance(int charId) {
            return new HelpCharacter(charId, null, null, 0, false, null, null, null, null, false, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 134217726, null);
        }

        /**
         * Elapsed characters scheduled for the future: appearTime is later than now. Unlike the
         * other queries, this one does not check appearFlag. copyFromRealm detaches the results,
         * so the list can still be read after the Realm closes.
         */
        public final List<HelpCharacter> getAppearNotificationCharacters() {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<HelpCharacter> characters = realm.where(HelpCharacter.class).equalTo("appearType", Integer.valueOf(AppConfig.UnlockType.Elapsed.getValue())).greaterThan("appearTime", new Date(TalkCommon.instance.getNowMillis())).equalTo("targetSex", Integer.valueOf(User.Companion.sexRawValue())).equalTo("deleteFlag", Boolean.valueOf(false)).findAll();
                return realm.copyFromRealm(characters);
            }
        }

        /**
         * Same filter as getReviewCharacter. Both pass the Review unlock type to getCharacter.
         */
        public final List<HelpCharacter> getAppearTargetCharacterReview() {
            return getCharacter(AppConfig.UnlockType.Review.getValue());
        }

        /**
         * Buy-type candidates, using the same four conditions as getCharacter. Here the results
         * are copied out with copyFromRealm, so they are unmanaged, and setting appearFlag on them
         * does not write to the database.
         */
        public final List<HelpCharacter> getAppearTargetCharactersBuy() {
            Log.d("HelpCharacter", "getAppearTargetCharactersBuy");
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<HelpCharacter> characters = realm.where(HelpCharacter.class).equalTo("appearType", Integer.valueOf(AppConfig.UnlockType.Buy.getValue())).equalTo("targetSex", Integer.valueOf(User.Companion.sexRawValue())).equalTo("appearFlag", Boolean.valueOf(false)).equalTo("deleteFlag", Boolean.valueOf(false)).findAll();
                return realm.copyFromRealm(characters);
            }
        }

        /**
         * Any clearNumber below countClearAppear (3) returns an empty read-only list without
         * querying.
         */
        public final List<HelpCharacter> getAppearTargetCharactersClear(int clearNumber) {
            try (Realm realm = Realm.getDefaultInstance()) {
                // CollectionsKt.emptyList() is read-only. A caller that adds to the result when
                // clearNumber is below 3 gets UnsupportedOperationException.
                List<HelpCharacter> characters = CollectionsKt.emptyList();
                // Example: clearNumber 2 returns the empty list, while clearNumber 3 or 5 runs the
                // Clear-type query.
                if (clearNumber >= countClearAppear) {
                    characters = getCharacter(AppConfig.UnlockType.Clear.getValue());
                }
                return characters;
            }
        }

        /**
         * Only returns rows that setAppearTime has already scheduled, because the query needs an
         * appearTime earlier than now.
         */
        public final List<HelpCharacter> getAppearTargetCharactersElapsed() {
            return getAppearTimeCharacters();
        }

        public final List<HelpCharacter> getAppearTargetCharactersSNS() {
            return getCharacter(AppConfig.UnlockType.SNS.getValue());
        }

        // Elapsed-type characters whose appear time has passed and that have not appeared yet
        private final List<HelpCharacter> getAppearTimeCharacters() {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<HelpCharacter> query = realm.where(HelpCharacter.class).equalTo("appearType", Integer.valueOf(AppConfig.UnlockType.Elapsed.getValue()));
                // Strictly earlier: a row whose appearTime equals the current millisecond is not
                // returned yet.
                query.lessThan("appearTime", new Date(TalkCommon.instance.getNowMillis()));
                query.equalTo("targetSex", Integer.valueOf(User.Companion.sexRawValue()));
                query.equalTo("appearFlag", Boolean.valueOf(false));
                query.equalTo("deleteFlag", Boolean.valueOf(false));

                return query.findAll();
            }
        }

        /**
         * Shared filter for the unlock types: matching appearType, the current user's sex, not yet
         * appeared (appearFlag false) and not deleted. The rows stay managed, for the caller to set
         * appearFlag on, so the caller holds a Realm open on this thread while it uses them.
         */
        private final List<HelpCharacter> getCharacter(int appearUnlockType) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<HelpCharacter> query = realm.where(HelpCharacter.class).equalTo("appearType", Integer.valueOf(appearUnlockType));
                query.equalTo("targetSex", Integer.valueOf(User.Companion.sexRawValue()));
                query.equalTo("appearFlag", Boolean.valueOf(false));
                query.equalTo("deleteFlag", Boolean.valueOf(false));

                return query.findAll();
            }
        }

        // Found on the caller's realm, which stays open while the caller reads the character
        public final HelpCharacter getCharacterByID(Realm realm, int id) {
            RealmQuery<HelpCharacter> query = realm.where(HelpCharacter.class).equalTo("charID", Integer.valueOf(id));
            // findFirst returns null when no row has this charID.
            return query.findFirst();
        }

        /**
         * Looks up the character by charID and returns a detached copy made by copyFromRealm,
         * which stays readable after this method closes its Realm. Returns null when there is no
         * match.
         */
        public final HelpCharacter getCharacterByIDCustom(int id) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<HelpCharacter> query = realm.where(HelpCharacter.class).equalTo("charID", Integer.valueOf(id));
                HelpCharacter character = query.findFirst();
                return character == null ? null : realm.copyFromRealm(character);
            }
        }

        public final HelpCharacter getCharacterByIDFindFirstAsync(int id) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<HelpCharacter> query = realm.where(HelpCharacter.class).equalTo("charID", Integer.valueOf(id));
                return query.findFirstAsync();
            }
        }

        /**
         * Counts every row for the current sex, including deleted and already-appeared characters,
         * because only targetSex is filtered.
         */
        public final int getCharacterCount() {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<HelpCharacter> query = realm.where(HelpCharacter.class).equalTo("targetSex", Integer.valueOf(User.Companion.sexRawValue()));
                return query.findAll().size();
            }
        }

        /**
         * This method and the three below it each pass one unlock type to getCharacter. They
         * differ only in that type.
         */
        public final List<HelpCharacter> getClearCharacter() {
            return getCharacter(AppConfig.UnlockType.Clear.getValue());
        }

        public final List<HelpCharacter> getDependsCharacter() {
            return getCharacter(AppConfig.UnlockType.Depends.getValue());
        }

        public final List<HelpCharacter> getReviewCharacter() {
            return getCharacter(AppConfig.UnlockType.Review.getValue());
        }

        public final List<HelpCharacter> getSNSCharacter() {
            return getCharacter(AppConfig.UnlockType.SNS.getValue());
        }

        /**
         * Inserts or updates every character in one transaction, matching rows by charID. Entries
         * with a null id are skipped. Existing rows keep their appearFlag and appearTime, because
         * neither is written here, so a re-sync does not reset appear progress. Any exception
         * thrown inside execute makes executeTransaction cancel the whole batch, so rows written
         * earlier in the same call are rolled back too.
         */
        public final void saveWithJSON(final CharacterSet characterSet) {
            Log.i("character.saveWithJSON", "count" + characterSet.getCharacters().size());
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(new Realm.Transaction() {

                    @Override
                    public void execute(Realm realm) {
                        Iterator<Character> it = characterSet.getCharacters().iterator();
                        while (it.hasNext()) {
                            // Character resolves to the same-package Character class, which takes
                            // precedence over java.lang.Character. Its getters do not exist on the
                            // java.lang type.
                            Character character = it.next();
                            Integer id = character.getId();
                            if (id == null) {
                                continue;
                            }
                            RealmQuery<HelpCharacter> query = realm.where(HelpCharacter.class).equalTo("charID", character.getId());

                            HelpCharacter helpCharacter = query.findFirst();
                            if (helpCharacter == null) {
                                // A new row is created with createInstance defaults and then
                                // filled by the setters below, all inside this transaction.
                                helpCharacter = realm.copyToRealm(HelpCharacter.Companion.createInstance(id));
                            }
                            helpCharacter.setNickName(character.getNickname());
                            helpCharacter.setName(character.getName());
                            helpCharacter.setAge(character.getAge());
                            helpCharacter.setJob(character.getJob());
                            helpCharacter.setProfileSimple(character.getProfile_simple());
                            helpCharacter.setProfileDetail(character.getProfile_detail());
                            helpCharacter.setTargetSex(character.getGender());
                            helpCharacter.setAppearType(character.getAppear_type());
                            Integer appearElapsedTime = character.getAppear_elapsed_time();
                            // A null appear_elapsed_time falls back to the Elapsed unlock type's
                            // value, not to zero.
                            helpCharacter.setAppearElapsed(appearElapsedTime != null ? appearElapsedTime.intValue() : AppConfig.UnlockType.Elapsed.getValue());
                            helpCharacter.setTalkSpeedID(character.getInterval_id());

                            // A null like_point_max becomes 0 instead of being unboxed.
                            helpCharacter.setFavoritePointMax(character.getLike_point_max() == null ? 0 : character.getLike_point_max());
                            helpCharacter.setIconImage(character.getIcon_image());
                            helpCharacter.setIconImageType(character.getIcon_image_type());
                            helpCharacter.setProfileSimpleImage(character.getProfile_simple_image());
                            helpCharacter.setProfileSimpleImageType(character.getProfile_simple_image_type());
                            helpCharacter.setProfileDetailImage(character.getProfile_detail_image());
                            helpCharacter.setProfileDetailImageType(character.getProfile_detail_image_type());
                            helpCharacter.setTalkBackgroundImage(character.getTalk_background_image());
                            helpCharacter.setTalkBackgroundImageType(character.getTalk_background_image_type());
                            helpCharacter.setCompleteCharID(character.getComplete_character_id());
                            helpCharacter.setCompleteCharRate(character.getComplete_character_rate());
                            Integer deleted = character.getDeleted();
                            boolean deleteFlag = false;
                            // Example: deleted 0 gives false, while 1, 2 or null each give true.
                            // Only an explicit 0 keeps a character visible.
                            if (deleted == null || deleted.intValue() != 0) {
                                deleteFlag = true;
                            }
                            helpCharacter.setDeleteFlag(deleteFlag);//0は未削除、1が削除
                            String created_at = character.getCreated();
                            // The shared formatter from TalkCommon parses both created and
                            // modified, so both server strings must match its pattern.
                            SimpleDateFormat dateFormat = TalkCommon.instance.getDateFormat();
                            try {
                                helpCharacter.setCreated(dateFormat.parse(created_at));
                                helpCharacter.setModified(dateFormat.parse(character.getModified()));
                            } catch (ParseException e) {
                                // The ParseException leaves execute unchanged, and
                                // executeTransaction then cancels the transaction.
                                throw sneakyThrow(e);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Schedules Elapsed characters that have no appearTime yet. The isNull filter means rows
         * that are already scheduled keep their time, so calling this again does not push them
         * later.
         */
        public final void setAppearTime() {
            Log.d("HelpCharacter", "setAppearTime");
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm it) {
                        RealmQuery<HelpCharacter> query = it.where(HelpCharacter.class).equalTo("appearType", Integer.valueOf(AppConfig.UnlockType.Elapsed.getValue()));
                        query.isNull("appearTime");
                        query.equalTo("targetSex", Integer.valueOf(User.Companion.sexRawValue()));
                        query.equalTo("appearFlag", Boolean.valueOf(false));
                        query.equalTo("deleteFlag", Boolean.valueOf(false));
                        Iterator<HelpCharacter> iterator = query.findAll().iterator();
                        while (iterator.hasNext()) {
                            HelpCharacter character = iterator.next();
                            int appearElapsed = character.getAppearElapsed();
                            // Example: appearElapsed 3600 sets appearTime to now plus 3,600,000
                            // ms, one hour ahead. The current time is read again for each row.
                            character.setAppearTime(new Date(TalkCommon.instance.getNowMillis() + appearElapsed * 1000));
                            Log.d(TAG, "名前: " + character.getName() + " 出現時間: " + TalkCommon.instance.getDateFormat().format(character.getAppearTime()));
                        }
                    }
                });
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original exception object is thrown as
            // it is. At the call site T is inferred as RuntimeException, so no throws clause is
            // needed. The call never returns a value, which is why the caller writes throw before
            // it.
            throw (T) thrown;
        }
    }


    /**
     * The no-argument constructor Realm requires. Mask 134217727 is 2^27 − 1, so all 27 defaults
     * apply: charID is null, appearElapsed is the Elapsed type value and targetSex is Sex.Male's
     * raw value.
     */
    public HelpCharacter() {
        this(null, null, null, 0, false, null, null, null, null, false, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 134217727, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public HelpCharacter(Integer charID, Integer completeCharID, Integer age, int appearElapsed, boolean appearFlag, Date appearTime, Integer appearType, Integer completeCharRate, Date created, boolean deleteFlag, int favoritePointMax, String iconImage, String iconImageType, String job, Date modified, String name, String nickName, String profileDetail, String profileDetailImage, String profileDetailImageType, String profileSimple, String profileSimpleImage, String profileSimpleImageType, String talkBackgroundImage, String talkBackgroundImageType, Integer talkSpeedID, int targetSex) {
        // The context is injected before the realmSet$ calls below, so a proxy instance has it
        // when its accessors run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        realmSet$charID(charID);
        realmSet$completeCharID(completeCharID);
        realmSet$age(age);
        realmSet$appearElapsed(appearElapsed);
        realmSet$appearFlag(appearFlag);
        realmSet$appearTime(appearTime);
        realmSet$appearType(appearType);
        realmSet$completeCharRate(completeCharRate);
        realmSet$created(created);
        realmSet$deleteFlag(deleteFlag);
        realmSet$favoritePointMax(favoritePointMax);
        realmSet$iconImage(iconImage);
        realmSet$iconImageType(iconImageType);
        realmSet$job(job);
        realmSet$modified(modified);
        realmSet$name(name);
        realmSet$nickName(nickName);
        realmSet$profileDetail(profileDetail);
        realmSet$profileDetailImage(profileDetailImage);
        realmSet$profileDetailImageType(profileDetailImageType);
        realmSet$profileSimple(profileSimple);
        realmSet$profileSimpleImage(profileSimpleImage);
        realmSet$profileSimpleImageType(profileSimpleImageType);
        realmSet$talkBackgroundImage(talkBackgroundImage);
        realmSet$talkBackgroundImageType(talkBackgroundImageType);
        realmSet$talkSpeedID(talkSpeedID);
        realmSet$targetSex(targetSex);
    }

    /**
     * Bit k of mask, with value 2^k, replaces the k-th parameter (counting from 0) with its default.
     * For example, 8 (bit 3) gives appearElapsed the Elapsed type value, and 67108864 (bit 26)
     * gives targetSex the Sex.Male raw value. The marker argument is ignored.
     */
    public HelpCharacter(Integer charID, Integer completeCharID, Integer age, int appearElapsed, boolean appearFlag, Date appearTime, Integer appearType, Integer completeCharRate, Date created, boolean deleteFlag, int favoritePointMax, String iconImage, String iconImageType, String job, Date modified, String name, String nickName, String profileDetail, String profileDetailImage, String profileDetailImageType, String profileSimple, String profileSimpleImage, String profileSimpleImageType, String talkBackgroundImage, String talkBackgroundImageType, Integer talkSpeedID, int targetSex, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : charID, (mask & 2) != 0 ? null : completeCharID, (mask & 4) != 0 ? null : age, (mask & 8) != 0 ? AppConfig.UnlockType.Elapsed.getValue() : appearElapsed, (mask & 16) != 0 ? false : appearFlag, (mask & 32) != 0 ? null : appearTime, (mask & 64) != 0 ? null : appearType, (mask & 128) != 0 ? null : completeCharRate, (mask & 256) != 0 ? null : created, (mask & 512) != 0 ? false : deleteFlag, (mask & 1024) != 0 ? 0 : favoritePointMax, (mask & 2048) != 0 ? null : iconImage, (mask & 4096) != 0 ? null : iconImageType, (mask & 8192) != 0 ? null : job, (mask & 16384) != 0 ? null : modified, (mask & 32768) != 0 ? null : name, (mask & 65536) != 0 ? null : nickName, (mask & 131072) != 0 ? null : profileDetail, (mask & 262144) != 0 ? null : profileDetailImage, (mask & 524288) != 0 ? null : profileDetailImageType, (mask & 1048576) != 0 ? null : profileSimple, (mask & 2097152) != 0 ? null : profileSimpleImage, (mask & 4194304) != 0 ? null : profileSimpleImageType, (mask & 8388608) != 0 ? null : talkBackgroundImage, (mask & 16777216) != 0 ? null : talkBackgroundImageType, (mask & 33554432) != 0 ? null : talkSpeedID, (mask & 67108864) != 0 ? Sex.Male.getRawValue() : targetSex);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Each static method from here to setAppearTime only delegates to the same-named Companion
     * method, so callers can write HelpCharacter.x() instead of going through Companion.
     */
    public static final HelpCharacter createInstance(int charId) {
        return Companion.createInstance(charId);
    }

    public static final List<HelpCharacter> getAppearNotificationCharacters() {
        return Companion.getAppearNotificationCharacters();
    }

    public static final List<HelpCharacter> getAppearTargetCharacterReview() {
        return Companion.getAppearTargetCharacterReview();
    }

    public static final List<HelpCharacter> getAppearTargetCharactersBuy() {
        return Companion.getAppearTargetCharactersBuy();
    }

    public static final List<HelpCharacter> getAppearTargetCharactersClear(int clearNumber) {
        return Companion.getAppearTargetCharactersClear(clearNumber);
    }

    public static final List<HelpCharacter> getAppearTargetCharactersElapsed() {
        return Companion.getAppearTargetCharactersElapsed();
    }

    public static final List<HelpCharacter> getAppearTargetCharactersSNS() {
        return Companion.getAppearTargetCharactersSNS();
    }

    private static final List<HelpCharacter> getAppearTimeCharacters() {
        return Companion.getAppearTimeCharacters();
    }

    private static final List<HelpCharacter> getCharacter(int appearUnlockType) {
        return Companion.getCharacter(appearUnlockType);
    }

    public static final HelpCharacter getCharacterByID(Realm realm, int id) {
        return Companion.getCharacterByID(realm, id);
    }

    public static final HelpCharacter getCharacterByIDCustom(int id) {
        return Companion.getCharacterByIDCustom(id);
    }

    public static final HelpCharacter getCharacterByIDFindFirstAsync(int id) {
        return Companion.getCharacterByIDFindFirstAsync(id);
    }

    public static final int getCharacterCount() {
        return Companion.getCharacterCount();
    }

    public static final List<HelpCharacter> getClearCharacter() {
        return Companion.getClearCharacter();
    }

    public static final List<HelpCharacter> getDependsCharacter() {
        return Companion.getDependsCharacter();
    }

    public static final List<HelpCharacter> getReviewCharacter() {
        return Companion.getReviewCharacter();
    }

    public static final List<HelpCharacter> getSNSCharacter() {
        return Companion.getSNSCharacter();
    }

    public static final void saveWithJSON(CharacterSet characterSet) {
        Companion.saveWithJSON(characterSet);
    }

    public static final void setAppearTime() {
        Companion.setAppearTime();
    }


    /**
     * Returns null when no icon is stored. A malformed string makes
     * Base64.decode throw IllegalArgumentException, so this method does not return null in that
     * case.
     */
    public final byte[] dataIcon() {
        if (realmGet$iconImage() == null) {
            return null;
        }
        return Base64.decode(realmGet$iconImage(), Base64.DEFAULT);
    }


    /**
     * Same rule as dataIcon, applied to profileDetailImage: null when nothing is stored, otherwise
     * Base64.DEFAULT decoding.
     */
    public final byte[] dataProfileDetail() {
        if (realmGet$profileDetailImage() == null) {
            return null;
        }
        return Base64.decode(realmGet$profileDetailImage(), Base64.DEFAULT);
    }


    /**
     * Same rule as dataIcon, applied to profileSimpleImage.
     */
    public final byte[] dataProfileSimple() {
        if (realmGet$profileSimpleImage() == null) {
            return null;
        }
        return Base64.decode(realmGet$profileSimpleImage(), Base64.DEFAULT);
    }


    /**
     * Same rule as dataIcon, applied to talkBackgroundImage.
     */
    public final byte[] dataTalkBackground() {
        if (realmGet$talkBackgroundImage() == null) {
            return null;
        }
        return Base64.decode(realmGet$talkBackgroundImage(), Base64.DEFAULT);
    }


    public final String fileNameIcon() {
        // %04d pads charID to four digits. Example: charID 7 gives "Icon_0007.jpg". An id above
        // 9999 keeps all of its digits.
        return String.format("Icon_%04d.jpg", realmGet$charID());
    }


    public final String fileNameProfileDetail() {
        // Returns the same name for every character, since charID is not used here or in the two
        // methods below.
        return "profileDetailSample.jpg";
    }


    public final String fileNameProfileSimple() {
        return "TestProf";
    }


    public final String fileNameTalkBackground() {
        return "talkBackgroundSample.jpg";
    }


    public final String fileNameTalkImage(String name) {
        // Example: charID 12 and name "smile" give "0012_smile.jpg".
        return String.format("%04d_%s.jpg", realmGet$charID(), name);
    }


    public final String fileNameTalkSound(String name) {
        // Same pattern as fileNameTalkImage without an extension. Example: charID 12 and "hello"
        // give "0012_hello".
        return String.format("%04d_%s", realmGet$charID(), name);
    }

    public final Integer getAge() { return realmGet$age(); }


    public final int getAppearElapsed() {
        return realmGet$appearElapsed();
    }


    public final boolean getAppearFlag() {
        return realmGet$appearFlag();
    }


    public final Date getAppearTime() {
        return realmGet$appearTime();
    }

    public final Integer getAppearType() {
        return realmGet$appearType();
    }


    public final Integer getCharID() {
        return realmGet$charID();
    }


    public final Integer getCompleteCharID() {
        return realmGet$completeCharID();
    }


    public final Integer getCompleteCharRate() {
        return realmGet$completeCharRate();
    }


    public final Date getCreated() {
        return realmGet$created();
    }


    public final boolean getDeleteFlag() {
        return realmGet$deleteFlag();
    }


    public final int getFavoritePointMax() {
        return realmGet$favoritePointMax();
    }


    public final String getIconImage() {
        return realmGet$iconImage();
    }


    public final String getIconImageType() {
        return realmGet$iconImageType();
    }


    public final String getJob() {
        return realmGet$job();
    }


    public final Date getModified() {
        return realmGet$modified();
    }


    public final String getName() {
        return realmGet$name();
    }


    public final String getNickName() {
        return realmGet$nickName();
    }


    public final String getProfileDetail() {
        return realmGet$profileDetail();
    }


    public final String getProfileDetailImage() {
        return realmGet$profileDetailImage();
    }


    public final String getProfileDetailImageType() {
        return realmGet$profileDetailImageType();
    }


    public final String getProfileSimple() {
        return realmGet$profileSimple();
    }


    public final String getProfileSimpleImage() {
        return realmGet$profileSimpleImage();
    }


    public final String getProfileSimpleImageType() {
        return realmGet$profileSimpleImageType();
    }


    public final String getTalkBackgroundImage() {
        return realmGet$talkBackgroundImage();
    }


    public final String getTalkBackgroundImageType() {
        return realmGet$talkBackgroundImageType();
    }

    public final Integer getTalkSpeedID() {
        return realmGet$talkSpeedID();
    }


    public final int getTargetSex() {
        return realmGet$targetSex();
    }


    /**
     * The realmGet$ accessors from here on read the plain fields. On a managed instance, the Realm
     * proxy subclass overrides them to read the database.
     */
    @Override
    public Integer realmGet$age() {
        return this.age;
    }


    @Override
    public int realmGet$appearElapsed() {
        return this.appearElapsed;
    }


    @Override
    public boolean realmGet$appearFlag() {
        return this.appearFlag;
    }


    @Override
    public Date realmGet$appearTime() {
        return this.appearTime;
    }


    @Override
    public Integer realmGet$appearType() {
        return this.appearType;
    }


    @Override
    public Integer realmGet$charID() {
        return this.charID;
    }


    @Override
    public Integer realmGet$completeCharID() {
        return this.completeCharID;
    }


    @Override
    public Integer realmGet$completeCharRate() {
        return this.completeCharRate;
    }


    @Override
    public Date realmGet$created() {
        return this.created;
    }


    @Override
    public boolean realmGet$deleteFlag() {
        return this.deleteFlag;
    }


    @Override
    public int realmGet$favoritePointMax() {
        return this.favoritePointMax;
    }


    @Override
    public String realmGet$iconImage() {
        return this.iconImage;
    }


    @Override
    public String realmGet$iconImageType() {
        return this.iconImageType;
    }


    @Override
    public String realmGet$job() {
        return this.job;
    }


    @Override
    public Date realmGet$modified() {
        return this.modified;
    }


    @Override
    public String realmGet$name() {
        return this.name;
    }


    @Override
    public String realmGet$nickName() {
        return this.nickName;
    }


    @Override
    public String realmGet$profileDetail() {
        return this.profileDetail;
    }


    @Override
    public String realmGet$profileDetailImage() {
        return this.profileDetailImage;
    }


    @Override
    public String realmGet$profileDetailImageType() {
        return this.profileDetailImageType;
    }


    @Override
    public String realmGet$profileSimple() {
        return this.profileSimple;
    }


    @Override
    public String realmGet$profileSimpleImage() {
        return this.profileSimpleImage;
    }


    @Override
    public String realmGet$profileSimpleImageType() {
        return this.profileSimpleImageType;
    }


    @Override
    public String realmGet$talkBackgroundImage() {
        return this.talkBackgroundImage;
    }


    @Override
    public String realmGet$talkBackgroundImageType() {
        return this.talkBackgroundImageType;
    }

    @Override
    public Integer realmGet$talkSpeedID() {
        return this.talkSpeedID;
    }


    @Override
    public int realmGet$targetSex() {
        return this.targetSex;
    }


    /**
     * The realmSet$ accessors write the plain fields. On a managed instance they must run inside a
     * write transaction, as in saveWithJSON and setAppearTime.
     */
    public void realmSet$age(Integer age) {
        this.age = age;
    }


    public void realmSet$appearElapsed(int appearElapsed) {
        this.appearElapsed = appearElapsed;
    }


    public void realmSet$appearFlag(boolean appearFlag) {
        this.appearFlag = appearFlag;
    }


    public void realmSet$appearTime( Date appearTime) {
        this.appearTime = appearTime;
    }


    public void realmSet$appearType(Integer appearType) {
        this.appearType = appearType;
    }


    public void realmSet$charID(Integer charID) {
        this.charID = charID;
    }


    public void realmSet$completeCharID(Integer completeCharID) {
        this.completeCharID = completeCharID;
    }


    public void realmSet$completeCharRate(Integer completeCharRate) {
        this.completeCharRate = completeCharRate;
    }


    public void realmSet$created( Date created) {
        this.created = created;
    }


    public void realmSet$deleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }


    public void realmSet$favoritePointMax(int favoritePointMax) {
        this.favoritePointMax = favoritePointMax;
    }


    public void realmSet$iconImage( String iconImage) {
        this.iconImage = iconImage;
    }


    public void realmSet$iconImageType( String iconImageType) {
        this.iconImageType = iconImageType;
    }


    public void realmSet$job( String job) {
        this.job = job;
    }


    public void realmSet$modified( Date modified) {
        this.modified = modified;
    }


    public void realmSet$name( String name) {
        this.name = name;
    }


    public void realmSet$nickName( String nickName) {
        this.nickName = nickName;
    }


    public void realmSet$profileDetail( String profileDetail) {
        this.profileDetail = profileDetail;
    }


    public void realmSet$profileDetailImage( String profileDetailImage) {
        this.profileDetailImage = profileDetailImage;
    }


    public void realmSet$profileDetailImageType( String profileDetailImageType) {
        this.profileDetailImageType = profileDetailImageType;
    }


    public void realmSet$profileSimple( String profileSimple) {
        this.profileSimple = profileSimple;
    }


    public void realmSet$profileSimpleImage( String profileSimpleImage) {
        this.profileSimpleImage = profileSimpleImage;
    }


    public void realmSet$profileSimpleImageType( String profileSimpleImageType) {
        this.profileSimpleImageType = profileSimpleImageType;
    }


    public void realmSet$talkBackgroundImage( String talkBackgroundImage) {
        this.talkBackgroundImage = talkBackgroundImage;
    }


    public void realmSet$talkBackgroundImageType( String talkBackgroundImageType) {
        this.talkBackgroundImageType = talkBackgroundImageType;
    }

    public void realmSet$talkSpeedID( Integer talkSpeedID) {
        this.talkSpeedID = talkSpeedID;
    }


    public void realmSet$targetSex(int targetSex) {
        this.targetSex = targetSex;
    }


    /**
     * The public setters from here on delegate to realmSet$, so calling them on a managed row also
     * needs an open write transaction.
     */
    public final void setAge(Integer age) {
        realmSet$age(age);
    }


    public final void setAppearElapsed(int appearElapsed) {
        realmSet$appearElapsed(appearElapsed);
    }


    public final void setAppearFlag(boolean appearFlag) {
        realmSet$appearFlag(appearFlag);
    }


    public final void setAppearTime( Date appearTime) {
        realmSet$appearTime(appearTime);
    }


    public final void setAppearType(Integer appearType) {
        realmSet$appearType(appearType);
    }


    public final void setCharID(Integer charID) {
        realmSet$charID(charID);
    }


    public final void setCompleteCharID(Integer completeCharID) {
        realmSet$completeCharID(completeCharID);
    }


    public final void setCompleteCharRate(Integer completeCharRate) {
        realmSet$completeCharRate(completeCharRate);
    }


    public final void setCreated( Date created) {
        realmSet$created(created);
    }


    public final void setDeleteFlag(boolean deleteFlag) {
        realmSet$deleteFlag(deleteFlag);
    }


    public final void setFavoritePointMax(int favoritePointMax) {
        realmSet$favoritePointMax(favoritePointMax);
    }


    public final void setIconImage( String iconImage) {
        realmSet$iconImage(iconImage);
    }


    public final void setIconImageType( String iconImageType) {
        realmSet$iconImageType(iconImageType);
    }


    public final void setJob( String job) {
        realmSet$job(job);
    }


    public final void setModified( Date modified) {
        realmSet$modified(modified);
    }


    public final void setName( String name) {
        realmSet$name(name);
    }


    public final void setNickName( String nickName) {
        realmSet$nickName(nickName);
    }


    public final void setProfileDetail( String profileDetail) {
        realmSet$profileDetail(profileDetail);
    }


    public final void setProfileDetailImage( String profileDetailImage) {
        realmSet$profileDetailImage(profileDetailImage);
    }


    public final void setProfileDetailImageType( String profileDetailImageType) {
        realmSet$profileDetailImageType(profileDetailImageType);
    }


    public final void setProfileSimple( String profileSimple) {
        realmSet$profileSimple(profileSimple);
    }


    public final void setProfileSimpleImage( String profileSimpleImage) {
        realmSet$profileSimpleImage(profileSimpleImage);
    }


    public final void setProfileSimpleImageType( String profileSimpleImageType) {
        realmSet$profileSimpleImageType(profileSimpleImageType);
    }


    public final void setTalkBackgroundImage( String talkBackgroundImage) {
        realmSet$talkBackgroundImage(talkBackgroundImage);
    }


    public final void setTalkBackgroundImageType( String talkBackgroundImageType) {
        realmSet$talkBackgroundImageType(talkBackgroundImageType);
    }


    public final void setTalkSpeedID(Integer talkSpeedID) {
        realmSet$talkSpeedID(talkSpeedID);
    }


    public final void setTargetSex(int targetSex) {
        realmSet$targetSex(targetSex);
    }
}
