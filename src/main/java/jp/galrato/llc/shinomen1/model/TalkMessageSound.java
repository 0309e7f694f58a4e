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

/**
 * Realm model of a sound received as JSON. getSound treats a row as absent unless its deleted
 * field is exactly false.
 */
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

    public final void setCreated(Date date) {
        realmSet$created(date);
    }

    public final void setDeleted(Boolean bool) {
        realmSet$deleted(bool);
    }

    public final void setModified(Date date) {
        realmSet$modified(date);
    }

    public final void setSound(byte[] bArr) {
        realmSet$sound(bArr);
    }

    public final void setSoundID(Integer num) {
        realmSet$soundID(num);
    }

    public final void setSoundType(String str) {
        realmSet$soundType(str);
    }

    public void realmSet$created(Date date) {
        this.created = date;
    }

    public void realmSet$deleted(Boolean bool) {
        this.deleted = bool;
    }

    public void realmSet$modified(Date date) {
        this.modified = date;
    }

    public void realmSet$sound(byte[] bArr) {
        this.sound = bArr;
    }

    public void realmSet$soundID(Integer num) {
        this.soundID = num;
    }

    public void realmSet$soundType(String str) {
        this.soundType = str;
    }

    public static final byte[] getSound(int i) {
        return Companion.getSound(i);
    }

    public static final void saveWithJSON(MessageSound messageSound, List<? extends TalkMessageSound> list) {
        Companion.saveWithJSON(messageSound, list);
    }

    public TalkMessageSound(Integer num, String str, byte[] bArr, Boolean bool, Date date, Date date2) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$soundID(num);
        realmSet$soundType(str);
        realmSet$sound(bArr);
        realmSet$deleted(bool);
        realmSet$created(date);
        realmSet$modified(date2);
    }

    /**
     * 63 is 1+2+4+8+16+32, so all six parameters default to null.
     */
    public /* synthetic */ TalkMessageSound(Integer num, String str, byte[] bArr, Boolean bool, Date date, Date date2, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : bArr, (i & 8) != 0 ? null : bool, (i & 16) != 0 ? null : date, (i & 32) != 0 ? null : date2);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public TalkMessageSound() {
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
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<TalkMessageSound> query = realm.where(TalkMessageSound.class);
                query.equalTo("soundID", Integer.valueOf(soundID));
                // Rows whose deleted is true or null are both skipped. If several rows share the
                // ID, the first one found is returned.
                query.equalTo("deleted", Boolean.valueOf(false));
                TalkMessageSound sound = query.findFirst();
                return sound != null ? sound.getSound() : null;
            }
        }

        /**
         * Upsert keyed by soundID: the first existing row with that ID is overwritten in place,
         * otherwise a new row is created.
         */
        public final void saveWithJSON(MessageSound json, List<? extends TalkMessageSound> sounds) {
            try (Realm instance = Realm.getDefaultInstance()) {
                instance.executeTransaction(realm -> {
                    RealmQuery<TalkMessageSound> query = realm.where(TalkMessageSound.class);
                    query.equalTo("soundID", json.getId());
                    RealmResults<TalkMessageSound> existSound = query.findAll();
                    TalkMessageSound sound;
                    if (!existSound.isEmpty()) {
                        sound = existSound.get(0);
                    } else {
                        sound = realm.createObject(TalkMessageSound.class);
                    }
                    sound.setSoundID(json.getId());
                    // Flag 0 is Base64.DEFAULT.
                    sound.setSound(Base64.decode(json.getSound(), 0));
                    sound.setSoundType(json.getSound_type());
                    // Saving always clears deleted, so sending a sound again makes it visible to
                    // getSound once more.
                    sound.setDeleted(false);
                    SimpleDateFormat format = TalkCommon.getDateFormat();
                    // A parse failure escapes the transaction lambda, and executeTransaction then
                    // cancels the transaction, so none of the row changes above are kept.
                    try {
                        sound.setCreated(format.parse(json.getCreated()));
                        sound.setModified(format.parse(json.getModified()));
                    } catch (ParseException e) {
                        throw sneakyThrow(e);
                    }
                });
            }
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is unchecked and erased, so nothing is cast at runtime and the checked
            // exception propagates unchanged. The caller's throw is never reached; it only
            // satisfies the compiler.
            throw (T) thrown;
        }
    }
}
