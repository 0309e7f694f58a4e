/*
 * Defines a Realm-stored hint record and a lookup that returns a detached copy of it. The stored
 * class keeps eight nullable fields behind realmGet$/realmSet$ accessors, and the public getters
 * and setters call those accessors. The lookup opens the default Realm and finds the record with
 * the requested id whose deleted value differs from the shared DELETED marker. It then copies
 * every field into a plain HintEntity and closes the Realm before returning. DELETED is static
 * state shared by every lookup, so changing it changes which records all later lookups skip.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.Realm;
import io.realm.HintRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

/**
 * The public accessors route through the realmGet$/realmSet$ methods rather than the fields,
 * because a managed Realm proxy overrides those methods to read and write the database; direct
 * field access would bypass the stored data.
 */
public class Hint extends RealmObject implements HintRealmProxyInterface {
    public static final Companion Companion = new Companion();

    /**
     * Realm keeps id unique, so the lookup by id matches at most one record.
     */
    @PrimaryKey
    private Integer id;
    private Integer priority;
    private String flag_condition;
    private Integer point_character_id;
    private Integer point_value;
    private Integer deleted;
    private String created;
    private String modified;

    public Hint() {
        // Mask 255 sets all eight bits, so every argument is replaced: id, point_character_id,
        // point_value and deleted become 0, and priority, flag_condition, created and modified
        // become null.
        this(null, null, null, null, null, null, null, null, 255, null);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public Hint(Integer id, Integer priority, String flag, Integer point_character_id, Integer point_value, Integer deleted, String created, String modified) {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        realmSet$id(id);
        realmSet$priority(priority);
        realmSet$flag_condition(flag);
        realmSet$point_character_id(point_character_id);
        realmSet$point_value(point_value);
        realmSet$deleted(deleted);
        realmSet$created(created);
        realmSet$modified(modified);
    }

    // Each set bit of mask replaces the matching argument with its default value
    public Hint(Integer id, Integer priority, String flag, Integer point_character_id, Integer point_value, Integer deleted, String created, String modified, int mask, DefaultConstructorMarker marker) {
        // Bits map to arguments in order, from bit 0 for id up to bit 7 for modified; id,
        // point_character_id, point_value and deleted default to 0, while priority and the strings
        // default to null. For example, mask 9 (bits 0 and 3) keeps every argument except id and
        // point_character_id, which become 0.
        this((mask & 1) != 0 ? Integer.valueOf(0) : id, (mask & 2) != 0 ? null : priority, (mask & 4) != 0 ? null : flag,
                (mask & 8) != 0 ? Integer.valueOf(0) : point_character_id, (mask & 0x10) != 0 ? Integer.valueOf(0) : point_value,
                (mask & 0x20) != 0 ? Integer.valueOf(0) : deleted, (mask & 0x40) != 0 ? null : created, (mask & 0x80) != 0 ? null : modified);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final Integer getPriority() {
        return realmGet$priority();
    }

    public final String getFlag_condition() {
        return realmGet$flag_condition();
    }

    public final Integer getPoint_character_id() {
        return realmGet$point_character_id();
    }

    public final Integer getPoint_value() {
        return realmGet$point_value();
    }

    public final Integer getDeleted() {
        return realmGet$deleted();
    }

    public final String getCreated() {
        return realmGet$created();
    }

    public final String getModified() {
        return realmGet$modified();
    }

    public final void setId(Integer id) {
        realmSet$id(id);
    }

    public final void setPriority(Integer priority) {
        realmSet$priority(priority);
    }

    public final void setFlag_condition(String flag_condition) {
        realmSet$flag_condition(flag_condition);
    }

    public final void setPoint_character_id(Integer point_character_id) {
        realmSet$point_character_id(point_character_id);
    }

    public final void setPoint_value(Integer point_value) {
        realmSet$point_value(point_value);
    }

    public final void setDeleted(Integer deleted) {
        realmSet$deleted(deleted);
    }

    public final void setCreated(String created) {
        realmSet$created(created);
    }

    public final void setModified(String modified) {
        realmSet$modified(modified);
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public Integer realmGet$priority() {
        return priority;
    }

    @Override
    public void realmSet$priority(Integer priority) {
        this.priority = priority;
    }

    @Override
    public String realmGet$flag_condition() {
        return flag_condition;
    }

    @Override
    public void realmSet$flag_condition(String flag_condition) {
        this.flag_condition = flag_condition;
    }

    @Override
    public Integer realmGet$point_character_id() {
        return point_character_id;
    }

    @Override
    public void realmSet$point_character_id(Integer point_character_id) {
        this.point_character_id = point_character_id;
    }

    @Override
    public Integer realmGet$point_value() {
        return point_value;
    }

    @Override
    public void realmSet$point_value(Integer point_value) {
        this.point_value = point_value;
    }

    @Override
    public Integer realmGet$deleted() {
        return deleted;
    }

    @Override
    public void realmSet$deleted(Integer deleted) {
        this.deleted = deleted;
    }

    @Override
    public String realmGet$created() {
        return created;
    }

    @Override
    public void realmSet$created(String created) {
        this.created = created;
    }

    @Override
    public String realmGet$modified() {
        return modified;
    }

    @Override
    public void realmSet$modified(String modified) {
        this.modified = modified;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null when no live record has this id, including when the record exists but is
         * marked deleted.
         */
        public final HintEntity getHint(final int hint_id) {
            // Needs Realm to be initialised with a default configuration before the first call.
            Realm realm = Realm.getDefaultInstance();

            HintEntity entity = null;
            try {
                RealmQuery<Hint> query = realm.where(Hint.class);
                query.equalTo("id", Integer.valueOf(hint_id));
                // Excludes records whose deleted value equals the current DELETED value, which is
                // 1 unless setDELETED has changed it.
                query.notEqualTo("deleted", Integer.valueOf(Hint.Companion.getDELETED()));
                Hint hint = query.findFirst();

                // Fields are copied while the Realm is still open, because a managed object can no
                // longer be read once its Realm is closed; only the copied entity stays usable
                // after the close in finally.
                if (hint != null) {
                    entity = new HintEntity();
                    entity.setId(hint.getId());
                    entity.setPriority(hint.getPriority());
                    entity.setFlag_condition(hint.getFlag_condition());
                    entity.setPoint_character_id(hint.getPoint_character_id());
                    entity.setPoint_value(hint.getPoint_value());
                    entity.setDeleted(hint.getDeleted());
                    entity.setCreated(hint.getCreated());
                    entity.setModified(hint.getModified());
                }
            } finally {
                // Closing in finally releases the Realm even when the query throws.
                realm.close();
            }
            return entity;
        }

        /**
         * Marker for deleted records, shared by all callers; setDELETED changes what every later
         * getHint call filters out.
         */
        private static int DELETED = 1;

        public final void setDELETED(final int value) {
            DELETED = value;
        }

        public final int getDELETED() {
            return DELETED;
        }
    }

    /**
     * Static shortcut so callers need not go through Companion.
     */
    public static final HintEntity getHint(final int hint_id) {
        return Companion.getHint(hint_id);
    }
}
