/*
 * Stores sound clips as Realm objects keyed by an integer id, each with a type string, raw bytes,
 * a deleted marker and created/modified dates. saveWithJSON takes a MessageSound whose sound is
 * Base64 text, decodes it, and creates or updates the object with that id in one transaction on
 * the default Realm. getSound reads the bytes back for an id and skips entries marked deleted.
 * Each companion method opens and closes its own Realm instance, and the static methods on the
 * outer class only forward to it.
 */
package jp.galrato.llc.shinomen1.model;

import android.util.Base64;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.TalkMessageSoundRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jp.galrato.llc.shinomen1.notification.TalkCommon;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class TalkMessageSound extends RealmObject implements TalkMessageSoundRealmProxyInterface {
    public static final Companion Companion = new Companion(null);
    private Date created;
    private Boolean deleted;
    private Date modified;
    private byte[] sound;
    private Integer soundID;
    private String soundType;

    public final Date getCreated() {
        return realmGet$created();
    }

    public final Boolean getDeleted() {
        return realmGet$deleted();
    }

    public final Date getModified() {
        return realmGet$modified();
    }

    public final byte[] getSound() {
        return realmGet$sound();
    }

    public final Integer getSoundID() {
        return realmGet$soundID();
    }

    public final String getSoundType() {
        return realmGet$soundType();
    }

    @Override
    public Date realmGet$created() {
        return this.created;
    }

    @Override
    public Boolean realmGet$deleted() {
        return this.deleted;
    }

    @Override
    public Date realmGet$modified() {
        return this.modified;
    }

    @Override
    public byte[] realmGet$sound() {
        return this.sound;
    }

    @Override
    public Integer realmGet$soundID() {
        return this.soundID;
    }

    @Override
    public String realmGet$soundType() {
        return this.soundType;
    }

    public final void setCreated(Date created) {
        realmSet$created(created);
    }

    public final void setDeleted(Boolean deleted) {
        realmSet$deleted(deleted);
    }

    public final void setModified(Date modified) {
        realmSet$modified(modified);
    }

    public final void setSound(byte[] sound) {
        realmSet$sound(sound);
    }

    public final void setSoundID(Integer soundID) {
        realmSet$soundID(soundID);
    }

    public final void setSoundType(String soundType) {
        realmSet$soundType(soundType);
    }

    public void realmSet$created(Date created) {
        this.created = created;
    }

    public void realmSet$deleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void realmSet$modified(Date modified) {
        this.modified = modified;
    }

    public void realmSet$sound(byte[] sound) {
        this.sound = sound;
    }

    public void realmSet$soundID(Integer soundID) {
        this.soundID = soundID;
    }

    public void realmSet$soundType(String soundType) {
        this.soundType = soundType;
    }

    public static final byte[] getSound(int soundID) {
        return Companion.getSound(soundID);
    }

    public static final void saveWithJSON(MessageSound messageSound, List<? extends TalkMessageSound> list) {
        Companion.saveWithJSON(messageSound, list);
    }

    public TalkMessageSound(Integer soundID, String soundType, byte[] sound, Boolean deleted, Date created, Date modified) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$soundID(soundID);
        realmSet$soundType(soundType);
        realmSet$sound(sound);
        realmSet$deleted(deleted);
        realmSet$created(created);
        realmSet$modified(modified);
    }

    public /* synthetic */ TalkMessageSound(Integer soundID, String soundType, byte[] sound, Boolean deleted, Date created, Date modified, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2, 4, 8, 16 and 32 null soundID, soundType, sound, deleted, created and
        // modified, in that order.
        this((mask & 1) != 0 ? null : soundID, (mask & 2) != 0 ? null : soundType, (mask & 4) != 0 ? null : sound, (mask & 8) != 0 ? null : deleted, (mask & 16) != 0 ? null : created, (mask & 32) != 0 ? null : modified);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public TalkMessageSound() {
        // Mask 63 sets all six bits, so every field starts as null.
        this(null, null, null, null, null, null, 63, null);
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

        // Returns the data of a sound that is not marked as deleted, or null.
        public final byte[] getSound(int soundID) {
            // The byte array is read inside the block, before the Realm closes and the managed
            // object becomes invalid.
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<TalkMessageSound> query = realm.where(TalkMessageSound.class);
                query.equalTo("soundID", Integer.valueOf(soundID));
                // An object whose deleted is null does not equal false, so it is skipped along
                // with deleted ones.
                query.equalTo("deleted", Boolean.valueOf(false));
                TalkMessageSound sound = query.findFirst();
                // findFirst gives null when nothing matches, and that null becomes the result.
                return sound != null ? sound.getSound() : null;
            }
        }

        /**
         * The whole update is one transaction, so any exception inside it, including a date parse
         * failure, cancels the write.
         */
        public final void saveWithJSON(MessageSound json, List<? extends TalkMessageSound> sounds) {
            try (Realm instance = Realm.getDefaultInstance()) {
                instance.executeTransaction(realm -> {
                    RealmQuery<TalkMessageSound> query = realm.where(TalkMessageSound.class);
                    // This matches on id only, so an entry previously marked deleted is reused and
                    // revived by setDeleted(false) below.
                    query.equalTo("soundID", json.getId());
                    RealmResults<TalkMessageSound> existSound = query.findAll();
                    TalkMessageSound sound;
                    if (!existSound.isEmpty()) {
                        sound = existSound.get(0);
                    } else {
                        // createObject returns a managed object, so the setters below write
                        // straight into the database.
                        sound = realm.createObject(TalkMessageSound.class);
                    }
                    // This runs on both branches; for a newly created object it is the only place
                    // the id is set.
                    sound.setSoundID(json.getId());
                    // Text that isn't valid Base64 makes decode throw IllegalArgumentException,
                    // which aborts the transaction.
                    sound.setSound(Base64.decode(json.getSound(), Base64.DEFAULT));
                    sound.setSoundType(json.getSound_type());
                    sound.setDeleted(false);
                    // Both dates are parsed with the format from TalkCommon, so they must match
                    // the pattern defined there.
                    SimpleDateFormat format = TalkCommon.getDateFormat();
                    try {
                        sound.setCreated(format.parse(json.getCreated()));
                        sound.setModified(format.parse(json.getModified()));
                    } catch (ParseException e) {
                        // The lambda can't throw a checked exception, so the ParseException is
                        // rethrown unchanged. The transaction is cancelled, and the exception
                        // leaves saveWithJSON.
                        throw sneakyThrow(e);
                    }
                });
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original exception is thrown as it is. The
            // RuntimeException return type only lets callers write throw sneakyThrow(e).
            throw (T) thrown;
        }
    }
}
