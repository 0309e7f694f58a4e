/*
 * Records which endings have appeared, one Realm row per character and ending pair, keyed by text
 * such as "3_12" for character 3 and ending 12. appearEndingAdd inserts a row inside a write
 * transaction only when no row has the same charID and endingID, so calling it again for the same
 * pair still leaves one row. The two read methods return detached copies, either of all rows or of
 * one character's rows. Each static operation opens the default Realm, does its work and closes
 * it, so no Realm instance is kept between calls.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.TalkEndingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import android.util.Log;

import java.util.List;

public class TalkEnding extends RealmObject
        implements TalkEndingRealmProxyInterface {
    /**
     * Holds the static operations that the outer class's static methods forward to.
     */
    public static final Companion Companion;
    private static String TAG;
    /**
     * charID and endingID are boxed, so a row built by the default constructor holds null until
     * set; queries compare them with Integer values.
     */
    private Integer charID;
    private Integer endingID;
    /**
     * Built as charID and endingID joined by "_" in appearEndingAdd.
     */
    @PrimaryKey
    private String key;

    static {
        Companion = new Companion(null);
        TalkEnding.TAG = "TalkEnding";
    }

    public TalkEnding() {
        // Mask 7 is 0x1|0x2|0x4, so all three fields start as null.
        this(null, null, null, 7, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * No null checks, so any field may be null.
     */
    public TalkEnding(final String key, final Integer charID, final Integer endingID) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$key(key);
        this.realmSet$charID(charID);
        this.realmSet$endingID(endingID);
    }

    /**
     * Bits 0x1, 0x2 and 0x4 replace key, charID and endingID with null in that order; mask 0x6
     * keeps only key.
     */
    public TalkEnding(final String key, final Integer charID, final Integer endingID, final int mask, final DefaultConstructorMarker marker) {
        this((mask & 0x1) != 0x0 ? null : key, (mask & 0x2) != 0x0 ? null : charID, (mask & 0x4) != 0x0 ? null : endingID);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static final void appearEndingAdd(final int charID, final int endingID) {
        Companion.appearEndingAdd(charID, endingID);
    }

    public static final List<TalkEnding> getAppearEnding() {
        return Companion.getAppearEnding();
    }

    public static final List<TalkEnding> getEndingsFromCharID(final int charID) {
        return Companion.getEndingsFromCharID(charID);
    }

    public final Integer getCharID() {
        return this.realmGet$charID();
    }

    public final Integer getEndingID() {
        return this.realmGet$endingID();
    }

    public final String getKey() {
        return this.realmGet$key();
    }

    @Override
    public Integer realmGet$charID() {
        return this.charID;
    }

    @Override
    public Integer realmGet$endingID() {
        return this.endingID;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    public void realmSet$charID(final Integer charID) {
        this.charID = charID;
    }

    public void realmSet$endingID(final Integer endingID) {
        this.endingID = endingID;
    }

    public void realmSet$key(final String key) {
        this.key = key;
    }

    public final void setCharID(final Integer charID) {
        this.realmSet$charID(charID);
    }

    public final void setEndingID(final Integer endingID) {
        this.realmSet$endingID(endingID);
    }

    public final void setKey(final String key) {
        this.realmSet$key(key);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Runs synchronously in one write transaction. closeFinally closes the Realm and, when an
         * earlier throwable exists, attaches a close failure to it as suppressed rather than
         * replacing it.
         */
        public final void appearEndingAdd(final int charID, final int endingID) {
            final Realm realm = Realm.getDefaultInstance();
            Throwable cause = null;
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    public final void execute(final Realm it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        final RealmQuery<TalkEnding> query = it.where(TalkEnding.class);
                        // Chained equalTo calls are combined with AND, so both IDs must match.
                        query.equalTo("charID", Integer.valueOf(charID));
                        query.equalTo("endingID", Integer.valueOf(endingID));
                        final TalkEnding talkEnding = query.findFirst();
                        // For a pair already stored nothing is written, and the transaction
                        // commits with no changes.
                        if (talkEnding != null) {
                            Log.d(TalkEnding.Companion.getTAG(), "すでに見たエンディングです");
                            return;
                        }
                        Log.d(TalkEnding.Companion.getTAG(), "初めてみたエンディングです。");
                        // For charID 3 and endingID 12 this gives "3_12".
                        final String key = String.format("%d_%d", charID, endingID);
                        Intrinsics.checkNotNullExpressionValue(key, "java.lang.String.format(format, *args)");
                        // The primary key is supplied at creation because Realm does not allow
                        // changing it on a managed object afterward.
                        final TalkEnding newEnding = it.createObject(TalkEnding.class, key);
                        // These setters act on the managed object, so they write into the open
                        // transaction.
                        newEnding.setCharID(charID);
                        newEnding.setEndingID(endingID);
                    }
                });
            } catch (Throwable t) {
                cause = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(realm, cause);
            }
        }

        public final List<TalkEnding> getAppearEnding() {
            final Realm realm = Realm.getDefaultInstance();
            Throwable cause = null;
            List<TalkEnding> results;
            try {
                // copyFromRealm returns unmanaged copies, so the list stays usable after the Realm
                // is closed in finally; an empty table gives an empty list.
                results = realm.copyFromRealm(realm.where(TalkEnding.class).findAll());
                Intrinsics.checkNotNullExpressionValue(results, "it.where(TalkEnding::class.java).findAll()");
            } catch (Throwable t) {
                cause = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(realm, cause);
            }
            return results;
        }

        public final List<TalkEnding> getEndingsFromCharID(final int charID) {
            final Realm realm = Realm.getDefaultInstance();
            Throwable cause = null;
            List<TalkEnding> results;
            try {
                final RealmQuery<TalkEnding> query = realm.where(TalkEnding.class);
                query.equalTo("charID", Integer.valueOf(charID));
                // A charID with no rows gives an empty list.
                results = realm.copyFromRealm(query.findAll());
                Intrinsics.checkNotNullExpressionValue(results, "it.where(TalkEnding::cla\u2026               .findAll()");
            } catch (Throwable t) {
                cause = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(realm, cause);
            }
            return results;
        }

        /**
         * Exposes the private TAG for logging from the transaction body.
         */
        public final String getTAG() {
            return TalkEnding.TAG;
        }
    }
}
