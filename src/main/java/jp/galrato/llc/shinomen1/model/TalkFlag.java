/*
 * Stores named talk flags as Realm objects, each tied to a character id and holding a boolean
 * state. The static methods forward to the companion, and each companion method opens the default
 * Realm in try-with-resources, so the instance is closed on return. flagAddOrUpdate writes inside
 * a transaction, flagGet reads without one, and flagReset deletes by character id inside a
 * transaction. Getters and setters go through the realmGet$/realmSet$ accessors rather than the
 * fields, so a managed proxy subclass can back them with the database.
 */
package jp.galrato.llc.shinomen1.model;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.TalkFlagRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class TalkFlag extends RealmObject implements TalkFlagRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    private Integer dependCharID;
    private String talkFlag;
    private Boolean talkFlagState;

    public final Integer getDependCharID() {
        return realmGet$dependCharID();
    }

    public final String getTalkFlag() {
        return realmGet$talkFlag();
    }

    public final Boolean getTalkFlagState() {
        return realmGet$talkFlagState();
    }

    @Override
    public Integer realmGet$dependCharID() {
        return this.dependCharID;
    }

    @Override
    public String realmGet$talkFlag() {
        return this.talkFlag;
    }

    @Override
    public Boolean realmGet$talkFlagState() {
        return this.talkFlagState;
    }

    public final void setDependCharID(Integer dependCharID) {
        realmSet$dependCharID(dependCharID);
    }

    public final void setTalkFlag(String talkFlag) {
        realmSet$talkFlag(talkFlag);
    }

    public final void setTalkFlagState(Boolean talkFlagState) {
        realmSet$talkFlagState(talkFlagState);
    }

    public void realmSet$dependCharID(Integer dependCharID) {
        this.dependCharID = dependCharID;
    }

    public void realmSet$talkFlag(String talkFlag) {
        this.talkFlag = talkFlag;
    }

    public void realmSet$talkFlagState(Boolean talkFlagState) {
        this.talkFlagState = talkFlagState;
    }

    public TalkFlag(Integer dependCharID, String talkFlag, Boolean talkFlagState) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$dependCharID(dependCharID);
        realmSet$talkFlag(talkFlag);
        realmSet$talkFlagState(talkFlagState);
    }

    /**
     * Each bit of mask replaces one argument with null: bit 1 the character id, bit 2 the flag
     * text, bit 4 the state. Mask 7 nulls all three.
     */
    public /* synthetic */ TalkFlag(Integer dependCharID, String talkFlag, Boolean talkFlagState, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : dependCharID, (mask & 2) != 0 ? null : talkFlag, (mask & 4) != 0 ? null : talkFlagState);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static final TalkFlag createInstance() {
        return Companion.createInstance();
    }

    public static final void flagAddOrUpdate(int charID, String talkFlag, boolean flagState) {
        Companion.flagAddOrUpdate(charID, talkFlag, flagState);
    }

    public static final boolean flagGet(String flag) {
        return Companion.flagGet(flag);
    }

    public static final void flagReset(int charID) {
        Companion.flagReset(charID);
    }

    public TalkFlag() {
        // Mask 7 sets all three bits, so every field starts as null.
        this(null, null, null, 7, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TalkFlag createInstance() {
            // Returns an unmanaged object with all fields null, which is not stored until it is
            // copied into a Realm.
            return new TalkFlag(null, null, null, 7, null);
        }

        // Updates the state of an existing flag, or creates the flag for the given character.
        public final void flagAddOrUpdate(int charID, String talkFlagString, boolean flagState) {
            try (Realm realmInstance = Realm.getDefaultInstance()) {
                realmInstance.executeTransaction(realm -> {
                    // The lookup matches on flag text only, so charID is written only when the
                    // flag is new. For example, calling (3, "greet", true) and then (5, "greet",
                    // false) leaves one object with id 3 and state false.
                    RealmQuery<TalkFlag> query = realm.where(TalkFlag.class);
                    query.equalTo("talkFlag", talkFlagString);
                    RealmResults<TalkFlag> flags = query.findAll();
                    TalkFlag flag;
                    if (flags.size() > 0) {
                        flag = flags.get(0);
                        // When the first result is null, the transaction ends without writing
                        // anything.
                        if (flag == null) {
                            return;
                        }
                    } else {
                        // copyToRealm returns the managed copy, and the setters below must act on
                        // that returned object for their values to be stored.
                        flag = realm.copyToRealm(TalkFlag.Companion.createInstance());
                        flag.setTalkFlag(talkFlagString);
                        flag.setDependCharID(charID);
                    }
                    // This runs on both branches, so a new flag gets its state in the same
                    // transaction as its text and id.
                    flag.setTalkFlagState(flagState);
                });
            }
        }

        /**
         * Returns false when no flag has this text; otherwise it returns the state of the first
         * match.
         */
        public final boolean flagGet(String flag) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<TalkFlag> query = realm.where(TalkFlag.class);
                query.equalTo("talkFlag", flag);
                RealmResults<TalkFlag> talkFlags = query.findAll();
                if (talkFlags.isEmpty()) {
                    return false;
                }
                // The state is read before the Realm closes, while the managed object is still
                // valid. A stored null state can't be unboxed to boolean and throws
                // NullPointerException.
                return talkFlags.get(0).getTalkFlagState();
            }
        }

        // Deletes every flag that belongs to the given character.
        public final void flagReset(int charID) {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<TalkFlag> query = realm.where(TalkFlag.class);
                // The id is boxed for the query, so flags whose dependCharID is null never match.
                query.equalTo("dependCharID", Integer.valueOf(charID));
                // The query is built outside the transaction but runs inside it. If nothing
                // matches, the delete removes nothing.
                realm.executeTransaction(r -> query.findAll().deleteAllFromRealm());
            }
        }
    }
}
