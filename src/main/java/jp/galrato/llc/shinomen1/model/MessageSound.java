/*
 * Represents one sound record stored in Realm, keyed by an integer id, with created and modified
 * strings, a deletion flag, a type and a sound string. getSoundByID looks a record up through the
 * Companion singleton. It returns a detached copy, or null when no record has that id. Every
 * public getter and setter goes through a matching realmGet$ or realmSet$ accessor instead of
 * touching the field directly.
 */
package jp.galrato.llc.shinomen1.model;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;

public class MessageSound extends RealmObject {

    // --------------------------------------------------------------------
    // 定数
    // --------------------------------------------------------------------

    public static final Companion Companion = new Companion();

    // Log messages
    public static final String TAG = "MessageImage";

    /**
     * Static shortcut to the Companion lookup.
     */
    public static final MessageSound getSoundByID(int id) {
        return Companion.getSoundByID(id);
    }

    // --------------------------------------------------------------------
    // コンパニオン
    // --------------------------------------------------------------------
    public static final class Companion {
        private Companion() {
        }

        /**
         * Matches on the "id" field, with id boxed to Integer to match the field's type. sound
         * starts null and holds a copy of whatever query.c gives, so it is still read after realm
         * is closed when the try block ends. An exception from the query propagates only after
         * that close.
         */
        public final MessageSound getSoundByID(int id) {
            MessageSound sound = null;
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<MessageSound> query = realm.where(MessageSound.class);
                query.equalTo("id", Integer.valueOf(id));
                sound = query.findFirst();
                if (sound != null) sound = realm.copyFromRealm(sound);
            }
            return sound;
        }

    }

    // --------------------------------------------------------------------
    // プロパティ
    // --------------------------------------------------------------------
    @PrimaryKey
    private Integer id;

    /**
     * created and modified are kept as plain strings; nothing in this class parses them.
     */
    private String created;

    private String modified;

    // 削除フラグ
    private Integer deleted;

    private String sound_type;


    private String sound;


    // --------------------------------------------------------------------
    // セッター・ゲッター
    // --------------------------------------------------------------------

    public final Integer getId() {
        // Each public getter and setter delegates to the realmGet$ or realmSet$ pair below, so any
        // change to how a field is read or written belongs in that pair.
        return realmGet$id();
    }

    public final void setId(Integer id) {
        realmSet$id(id);
    }

    public final String getCreated() {
        return realmGet$created();
    }

    public final void setCreated(String created) {
        realmSet$created(created);
    }

    public final String getModified() {
        return realmGet$modified();
    }

    public final void setModified(String modified) {
        realmSet$modified(modified);
    }

    public final Integer getDeleted() {
        return realmGet$deleted();
    }

    public final void setDeleted(Integer deleted) {
        realmSet$deleted(deleted);
    }

    public final String getSound_type() {
        return realmGet$sound_type();
    }

    public final void setSound_type(String sound_type) {
        realmSet$sound_type(sound_type);
    }

    public final String getSound() {
        return realmGet$sound();
    }

    public final void setSound(String sound) {
        realmSet$sound(sound);
    }

    /**
     * These accessors read or write their backing field directly; being public and non-final lets
     * a subclass override them.
     */
    public Integer realmGet$id() {
        return id;
    }

    public void realmSet$id(Integer id) {
        this.id = id;
    }

    public String realmGet$created() {
        return created;
    }

    public void realmSet$created(String created) {
        this.created = created;
    }

    public String realmGet$modified() {
        return modified;
    }

    public void realmSet$modified(String modified) {
        this.modified = modified;
    }

    public Integer realmGet$deleted() {
        return deleted;
    }

    public void realmSet$deleted(Integer deleted) {
        this.deleted = deleted;
    }

    public String realmGet$sound_type() {
        return sound_type;
    }

    public void realmSet$sound_type(String sound_type) {
        this.sound_type = sound_type;
    }

    public String realmGet$sound() {
        return sound;
    }

    public void realmSet$sound(String sound) {
        this.sound = sound;
    }
}
