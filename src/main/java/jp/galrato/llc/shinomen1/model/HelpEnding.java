/*
 * Stores one story ending per character as a Realm object, with a companion that counts, looks up,
 * builds and imports these records. The key has the form "charID-endingID" and is the only field
 * that saveWithJSON matches on. saveWithJSON opens the default Realm and runs one transaction over
 * an EndingSet. For each ending it finds the row by key or creates one with createInstance, then
 * copies the server fields, turning integer flags into booleans and parsing dates with the format
 * from TalkCommon. The count methods open and close their own default Realm, while getEndingByID
 * borrows the caller's. The static methods on the outer class only forward to the companion, and
 * all field access goes through realmGet$/realmSet$ so a Realm proxy subclass can replace the
 * plain fields.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.HelpEndingRealmProxyInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.galrato.llc.shinomen1.notification.TalkCommon;

public class HelpEnding extends RealmObject implements HelpEndingRealmProxyInterface {
    public static final Companion companion = new Companion(null);
    public static final String TAG = "HelpEnding";

    /**
     * Unique text "charID-endingID" built by Companion.getKey. saveWithJSON looks rows up by this
     * value alone, so two endings with the same character and ending id share one row.
     */
    private String key;

    private Integer charID;
    private Integer endingID;
    private HelpCharacter character;
    private Date created;
    /**
     * Every query in the companion except the key lookup in saveWithJSON requires this to be
     * false. saveWithJSON sets it to true unless the server sent deleted == 0.
     */
    private Boolean deleteFlag;
    private String endingTitle;
    private Integer happyEndRate;
    /**
     * True for a happy ending and false for a bad one; the count methods split results on this
     * flag.
     */
    private Boolean happyFlag;
    private String message;
    private Date modified;
    private Integer restartIntarval;
    private Integer restartMessageID;
    private Integer returnMessageID;
    private Integer nextChargeFlag;


    /**
     * Holds the queries and the import logic, and the outer class exposes them through static
     * forwarders. Its public constructor takes a marker argument so the outer class can create the
     * single instance with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final HelpEnding createInstance(HelpCharacter helpCharacter, String key, int endingID) {
            Intrinsics.checkNotNullParameter(key, "key");
            if (helpCharacter == null) {
                return null;
            }
            // The mask 32760 sets bits 3 to 14 and clears bits 0 to 2. Only key, charID and
            // endingID keep their values, and the other twelve fields start as null. The character
            // is one of the nulled fields, so it is assigned on the next line.
            HelpEnding helpEnding = new HelpEnding(key, helpCharacter.getCharID(), Integer.valueOf(endingID), null, null, null, null, null, null, null, null, null, null, null, null, 32760, null);
            helpEnding.setCharacter(helpCharacter);
            return helpEnding;
        }

        // Key has the form "<charID>-<endingID>".
        final String getKey(int charID, int endingID) {
            // For example, charID 3 and endingID 12 give "3-12", which is the value saveWithJSON
            // uses to find an existing row.
            return String.valueOf(charID) + "-" + String.valueOf(endingID);
        }

        /**
         * Counts bad endings across all characters, skipping deleted rows. It opens its own
         * default Realm, and the finally block always closes it.
         */
        public final int getBadEndAllCount() {
            Realm realm = Realm.getDefaultInstance();
            Throwable cause = null;
            try {
                return realm.where(HelpEnding.class)
                        .equalTo("happyFlag", false)
                        .equalTo("deleteFlag", false)
                        .findAll()
                        .size();
            } catch (Throwable th) {
                // Keeping the failure lets closeFinally attach any exception thrown by close as a
                // suppressed one, so it does not replace the original error.
                cause = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(realm, cause);
            }
        }

        /**
         * Same as getBadEndAllCount but limited to one character. A charID with no rows gives 0.
         */
        public final int getBadEndCountByChar(int charID) {
            Realm realm = Realm.getDefaultInstance();
            Throwable cause = null;
            try {
                return realm.where(HelpEnding.class)
                        .equalTo("happyFlag", false)
                        .equalTo("charID", charID)
                        .equalTo("deleteFlag", false)
                        .findAll()
                        .size();
            } catch (Throwable th) {
                cause = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(realm, cause);
            }
        }

        /**
         * Uses the caller's Realm and does not close it. The result is the first non-deleted
         * match, or null if none exists, and it is a managed object that is only usable while that
         * Realm stays open.
         */
        public final HelpEnding getEndingByID(Realm realm, int endingID, int charID) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            return realm.where(HelpEnding.class).equalTo("endingID", endingID).equalTo("charID", charID).equalTo("deleteFlag", false).findFirst();
        }

        /**
         * Counts happy, non-deleted endings for all characters. Realm opening and closing work as
         * in getBadEndAllCount.
         */
        public final int getHappyEndAllCount() {
            Realm realm = Realm.getDefaultInstance();
            Throwable cause = null;
            try {
                return realm.where(HelpEnding.class).equalTo("happyFlag", true).equalTo("deleteFlag", false).findAll().size();
            } catch (Throwable th) {
                cause = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(realm, cause);
            }
        }

        /**
         * Counts happy, non-deleted endings for one character; the bad-end count for the same
         * charID is its counterpart.
         */
        public final int getHappyEndCountByChar(int charID) {
            Realm realm = Realm.getDefaultInstance();
            Throwable cause = null;
            try {
                return realm.where(HelpEnding.class).equalTo("happyFlag", true).equalTo("charID", charID).equalTo("deleteFlag", false).findAll().size();
            } catch (Throwable th) {
                cause = th;
                throw th;
            } finally {
                CloseableKt.closeFinally(realm, cause);
            }
        }

        /**
         * Upserts every ending in the set inside a single write transaction.
         */
        public final void saveWithJSON(final EndingSet endingSet) {
            Intrinsics.checkNotNullParameter(endingSet, "endingSet");
            // The try-with-resources block closes the Realm only after executeTransaction has
            // committed or rolled back.
            try (Realm realmInstance = Realm.getDefaultInstance()) {
                // executeTransaction commits when execute returns normally. If execute throws, the
                // transaction is cancelled and the exception is rethrown, so one bad ending, such
                // as an unparsable date, discards the whole set.
                realmInstance.executeTransaction(new Realm.Transaction() {
                    @Override
                    public final void execute(Realm realm) {
                        try {
                            Intrinsics.checkNotNullParameter(realm, "it");
                            for (Ending ending : endingSet.getEndings()) {
                                // Entries without a character id or an ending id are skipped
                                // without error. The null checks that follow cannot fail once this
                                // test has passed.
                                if (ending.getCharacter_id() != null && ending.getId() != null) {
                                    Integer character_id = ending.getCharacter_id();
                                    if (character_id != null) {
                                        int charID = character_id.intValue();
                                        Integer id = ending.getId();
                                        if (id != null) {
                                            String key = HelpEnding.companion.getKey(charID, id.intValue());
                                            // This lookup does not filter on deleteFlag, so an
                                            // ending that was deleted earlier is found and updated
                                            // rather than created again.
                                            HelpEnding helpEnding = realm.where(HelpEnding.class).equalTo("key", key).findFirst();
                                            if (helpEnding == null) {
                                                // The character must already be stored. If it is
                                                // not, character is null, createInstance returns
                                                // null, and the ending is skipped by the continue
                                                // below.
                                                HelpCharacter character = realm.where(HelpCharacter.class).equalTo("charID", ending.getCharacter_id()).findFirst();
                                                Integer endingID = ending.getId();
                                                if (endingID != null) {
                                                    HelpEnding newEnding = HelpEnding.companion.createInstance(character, key, endingID.intValue());
                                                    if (newEnding == null) {
                                                        continue;
                                                    }
                                                    // copyToRealm returns the managed copy, so the
                                                    // setters below write straight into the database
                                                    // within the open transaction.
                                                    helpEnding = realm.copyToRealm(newEnding);
                                                } else {
                                                    Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                            }
                                            if (helpEnding == null) {
                                                Intrinsics.throwNpe();
                                                throw null;
                                            }
                                            helpEnding.setEndingTitle(ending.getTitle());
                                            helpEnding.setMessage(ending.getMessage());
                                            boolean deleteFlag = true;
                                            // Only an explicit 0 means a bad ending: 0 gives
                                            // false, 1 or 5 gives true, and a missing value also
                                            // gives true.
                                            helpEnding.setHappyFlag(Boolean.valueOf(ending.getHappy_end_flag() == null || ending.getHappy_end_flag() != 0));
                                            helpEnding.setHappyEndRate(ending.getHappy_end_rate());
                                            // Only deleted == 0 keeps the row visible. A missing
                                            // value or any non-zero value marks it deleted, which
                                            // hides it from the count and getEndingByID queries.
                                            if (ending.getDeleted() != null && ending.getDeleted() == 0) {
                                                deleteFlag = false;
                                            }
                                            helpEnding.setDeleteFlag(Boolean.valueOf(deleteFlag));
                                            helpEnding.setReturnMessageID(ending.getReturn_m_id());
                                            helpEnding.setRestartMessageID(ending.getRestart_m_id());
                                            helpEnding.setRestartIntarval(ending.getRestart_interval_time());
                                            helpEnding.setNextChargeFlag(ending.getNext_charge_flag());

                                            // Both dates use the shared format from TalkCommon. A
                                            // ParseException on either date is caught below and
                                            // aborts the whole transaction.
                                            SimpleDateFormat dateFormat = TalkCommon.instance.getDateFormat();
                                            Date createdDate = dateFormat.parse(ending.getCreated());
                                            helpEnding.setCreated(createdDate);
                                            helpEnding.setModified(dateFormat.parse(ending.getModified()));
                                        } else {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // execute cannot declare checked exceptions, so sneakyThrow rethrows
                            // them unchanged. The throw keyword here only satisfies the compiler,
                            // because sneakyThrow never returns.
                            throw sneakyThrow(th);
                        }
                    }
                });
            }
        }

        // Rethrows any throwable, checked or not, without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so it never causes a ClassCastException, and the
            // original throwable propagates as it is.
            throw (T) thrown;
        }
    }

    /**
     * Getters read through realmGet$ so that on a managed proxy they read from the database rather
     * than from the field in this class.
     */
    public final Integer getCharID() {
        return realmGet$charID();
    }

    public final HelpCharacter getCharacter() {
        return realmGet$character();
    }

    public final Date getCreated() {
        return realmGet$created();
    }

    public final Boolean getDeleteFlag() {
        return realmGet$deleteFlag();
    }

    public final Integer getEndingID() {
        return realmGet$endingID();
    }

    public final String getEndingTitle() {
        return realmGet$endingTitle();
    }

    public final Integer getHappyEndRate() {
        return realmGet$happyEndRate();
    }

    public final Boolean getHappyFlag() {
        return realmGet$happyFlag();
    }

    public final String getKey() {
        return realmGet$key();
    }

    public final String getMessage() {
        return realmGet$message();
    }

    public final Date getModified() {
        return realmGet$modified();
    }

    public final Integer getNextChargeFlag() {
        return realmGet$nextChargeFlag();
    }

    public final Integer getRestartIntarval() {
        return realmGet$restartIntarval();
    }

    public final Integer getRestartMessageID() {
        return realmGet$restartMessageID();
    }

    public final Integer getReturnMessageID() {
        return realmGet$returnMessageID();
    }

    /**
     * No-argument constructor that Realm needs. The mask 32767 sets all fifteen bits, so every
     * field starts as null.
     */
    public HelpEnding() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 32767, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public HelpEnding(String key, Integer charID, Integer endingID, HelpCharacter character, Date created, Boolean deleteFlag, String endingTitle, Integer happyEndRate, Boolean happyFlag, String message, Date modified, Integer restartIntarval, Integer restartMessageID, Integer returnMessageID, Integer nextChargeFlag) {
        // Context injection must happen before the realmSet$ calls so that a proxy's overridden
        // setters have their Realm context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$key(key);
        realmSet$charID(charID);
        realmSet$endingID(endingID);
        realmSet$character(character);
        realmSet$created(created);
        realmSet$deleteFlag(deleteFlag);
        realmSet$endingTitle(endingTitle);
        realmSet$happyEndRate(happyEndRate);
        realmSet$happyFlag(happyFlag);
        realmSet$message(message);
        realmSet$modified(modified);
        realmSet$restartIntarval(restartIntarval);
        realmSet$restartMessageID(restartMessageID);
        realmSet$returnMessageID(returnMessageID);
        realmSet$nextChargeFlag(nextChargeFlag);
    }

    // Each set bit of the mask replaces the matching argument with null.
    public HelpEnding(String key, Integer charID, Integer endingID, HelpCharacter character, Date created, Boolean deleteFlag, String endingTitle, Integer happyEndRate, Boolean happyFlag, String message, Date modified, Integer restartIntarval, Integer restartMessageID, Integer returnMessageID, Integer nextChargeFlag, int mask, DefaultConstructorMarker marker) {
        // Bit n clears the (n+1)th argument. For example, 32760 keeps the first three arguments
        // and nulls the rest, and 32767 nulls all of them.
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : charID, (mask & 4) != 0 ? null : endingID, (mask & 8) != 0 ? null : character, (mask & 16) != 0 ? null : created, (mask & 32) != 0 ? null : deleteFlag, (mask & 64) != 0 ? null : endingTitle, (mask & 128) != 0 ? null : happyEndRate, (mask & 256) != 0 ? null : happyFlag, (mask & 512) != 0 ? null : message, (mask & 1024) != 0 ? null : modified, (mask & 2048) != 0 ? null : restartIntarval, (mask & 4096) != 0 ? null : restartMessageID, (mask & 8192) != 0 ? null : returnMessageID, (mask & 16384) != 0 ? null : nextChargeFlag);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Static forwarders so that callers can write HelpEnding.getBadEndAllCount() without going
     * through the companion field.
     */
    public static final HelpEnding createInstance(HelpCharacter character, String key, int endingID) {
        return companion.createInstance(character, key, endingID);
    }

    public static final int getBadEndAllCount() {
        return companion.getBadEndAllCount();
    }

    public static final int getBadEndCountByChar(int charID) {
        return companion.getBadEndCountByChar(charID);
    }

    public static final HelpEnding getEndingByID(Realm realm, int endingID, int charID) {
        return companion.getEndingByID(realm, endingID, charID);
    }

    public static final int getHappyEndAllCount() {
        return companion.getHappyEndAllCount();
    }

    public static final int getHappyEndCountByChar(int charID) {
        return companion.getHappyEndCountByChar(charID);
    }

    public static final void saveWithJSON(EndingSet endingSet) {
        companion.saveWithJSON(endingSet);
    }

    /**
     * These overrides of HelpEndingRealmProxyInterface are the hooks a proxy replaces. Keep them
     * as direct field access with no side effects.
     */
    @Override // io.realm.HelpEndingRealmProxyInterface
    public Integer realmGet$charID() {
        return this.charID;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public HelpCharacter realmGet$character() {
        return this.character;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public Date realmGet$created() {
        return this.created;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public Boolean realmGet$deleteFlag() {
        return this.deleteFlag;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public Integer realmGet$endingID() {
        return this.endingID;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public String realmGet$endingTitle() {
        return this.endingTitle;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public Integer realmGet$happyEndRate() {
        return this.happyEndRate;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public Boolean realmGet$happyFlag() {
        return this.happyFlag;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public String realmGet$key() {
        return this.key;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public String realmGet$message() {
        return this.message;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public Date realmGet$modified() {
        return this.modified;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public Integer realmGet$nextChargeFlag() {
        return this.nextChargeFlag;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public Integer realmGet$restartIntarval() {
        return this.restartIntarval;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public Integer realmGet$restartMessageID() {
        return this.restartMessageID;
    }

    @Override // io.realm.HelpEndingRealmProxyInterface
    public Integer realmGet$returnMessageID() {
        return this.returnMessageID;
    }

    /**
     * Plain field writes used when the object is unmanaged. On a managed proxy these are
     * overridden to write to the database.
     */
    public void realmSet$charID(Integer charID) {
        this.charID = charID;
    }

    public void realmSet$character(HelpCharacter helpCharacter) {
        this.character = helpCharacter;
    }

    public void realmSet$created(Date created) {
        this.created = created;
    }

    public void realmSet$deleteFlag(Boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void realmSet$endingID(Integer endingID) {
        this.endingID = endingID;
    }

    public void realmSet$endingTitle(String endingTitle) {
        this.endingTitle = endingTitle;
    }

    public void realmSet$happyEndRate(Integer happyEndRate) {
        this.happyEndRate = happyEndRate;
    }

    public void realmSet$happyFlag(Boolean happyFlag) {
        this.happyFlag = happyFlag;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public void realmSet$message(String message) {
        this.message = message;
    }

    public void realmSet$modified(Date modified) {
        this.modified = modified;
    }

    public void realmSet$nextChargeFlag(Integer nextChargeFlag) {
        this.nextChargeFlag = nextChargeFlag;
    }

    public void realmSet$restartIntarval(Integer restartIntarval) {
        this.restartIntarval = restartIntarval;
    }

    public void realmSet$restartMessageID(Integer restartMessageID) {
        this.restartMessageID = restartMessageID;
    }

    public void realmSet$returnMessageID(Integer returnMessageID) {
        this.returnMessageID = returnMessageID;
    }

    /**
     * Setters go through realmSet$. On a managed object Realm only accepts writes inside a
     * transaction, which is why saveWithJSON sets fields within executeTransaction.
     */
    public final void setCharID(Integer charID) {
        realmSet$charID(charID);
    }

    public final void setCharacter(HelpCharacter helpCharacter) {
        realmSet$character(helpCharacter);
    }

    public final void setCreated(Date created) {
        realmSet$created(created);
    }

    public final void setDeleteFlag(Boolean deleteFlag) {
        realmSet$deleteFlag(deleteFlag);
    }

    public final void setEndingID(Integer endingID) {
        realmSet$endingID(endingID);
    }

    public final void setEndingTitle(String endingTitle) {
        realmSet$endingTitle(endingTitle);
    }

    public final void setHappyEndRate(Integer happyEndRate) {
        realmSet$happyEndRate(happyEndRate);
    }

    public final void setHappyFlag(Boolean happyFlag) {
        realmSet$happyFlag(happyFlag);
    }

    public final void setKey(String key) {
        realmSet$key(key);
    }

    public final void setMessage(String message) {
        realmSet$message(message);
    }

    public final void setModified(Date modified) {
        realmSet$modified(modified);
    }

    /**
     * nextChargeFlag is kept as the raw server integer, unlike the happy and delete flags, which
     * are turned into booleans.
     */
    public final void setNextChargeFlag(Integer nextChargeFlag) {
        realmSet$nextChargeFlag(nextChargeFlag);
    }

    public final void setRestartIntarval(Integer restartIntarval) {
        realmSet$restartIntarval(restartIntarval);
    }

    public final void setRestartMessageID(Integer restartMessageID) {
        realmSet$restartMessageID(restartMessageID);
    }

    public final void setReturnMessageID(Integer returnMessageID) {
        realmSet$returnMessageID(returnMessageID);
    }
}
