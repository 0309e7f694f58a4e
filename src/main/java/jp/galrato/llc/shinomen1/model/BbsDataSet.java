/*
 * Holds one record of seven values (id, name, message, created, modified, uuid, spam_flag) as a
 * Realm model, and builds one from a Gson-mapped BbsDataSetEntity. Each public getter and setter
 * goes through a realmGet$/realmSet$ pair that reads or writes a backing field, so an override of
 * that pair changes what every public accessor sees. The companion's convertToModel creates an
 * all-null instance with the no-argument constructor, then copies the seven entity values across
 * through the setters.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.realm.RealmObject;
import io.realm.BbsDataSetRealmProxyInterface;

public class BbsDataSet extends RealmObject implements BbsDataSetRealmProxyInterface {
    public static final Companion Companion = new Companion(null);

    public BbsDataSet() {
        // 127 is binary 1111111, so all seven mask bits are set and every field starts as null.
        // Realm needs a public no-argument constructor like this one to create instances.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public BbsDataSet(
            Integer id,
            String name,
            String message,
            String created,
            String modified,
            String uuid,
            Integer spam_flag
    ) {
        // Values are written through the realmSet$ methods rather than straight into the fields,
        // so construction takes the same write path as the public setters. Null is accepted for
        // every argument.
        realmSet$id(id);
        realmSet$name(name);
        realmSet$message(message);
        realmSet$created(created);
        realmSet$modified(modified);
        realmSet$uuid(uuid);
        realmSet$spam_flag(spam_flag);
    }

    // Default-argument constructor: every bit set in mask replaces the matching argument with null
    public BbsDataSet(
            Integer id,
            String name,
            String message,
            String created,
            String modified,
            String uuid,
            Integer spam_flag,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit i of mask, counting from 0, stands for the i-th argument. For example, mask 0x21
        // sets bits 0 and 5, so id and uuid become null and the other five keep their passed
        // values.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : message,
                (mask & 8) != 0 ? null : created, (mask & 0x10) != 0 ? null : modified,
                (mask & 0x20) != 0 ? null : uuid, (mask & 0x40) != 0 ? null : spam_flag);
    }

    private Integer id;
    private String name;
    private String message;
    private String created;
    private String modified;
    private String uuid;
    /**
     * spam_flag is an Integer, so it can be null. Nothing in this class limits it to particular
     * values or reads it as a flag.
     */
    private Integer spam_flag;

    public final String getCreated() {
        return realmGet$created();
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final String getMessage() {
        return realmGet$message();
    }

    public final String getModified() {
        return realmGet$modified();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final Integer getSpam_flag() {
        return realmGet$spam_flag();
    }

    public final String getUuid() {
        return realmGet$uuid();
    }

    public final void setCreated(String created) {
        realmSet$created(created);
    }

    public final void setId(Integer id) {
        realmSet$id(id);
    }

    public final void setMessage(String message) {
        realmSet$message(message);
    }

    public final void setModified(String modified) {
        realmSet$modified(modified);
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final void setSpam_flag(Integer spam_flag) {
        realmSet$spam_flag(spam_flag);
    }

    public final void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }


    @Override
    public Integer realmGet$id() {
        return id;
    }

    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public String realmGet$created() {
        return created;
    }

    public void realmSet$created(String created) {
        this.created = created;
    }

    @Override
    public String realmGet$modified() {
        return modified;
    }

    public void realmSet$modified(String modified) {
        this.modified = modified;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Integer realmGet$spam_flag() {
        return spam_flag;
    }

    public void realmSet$spam_flag(Integer spam_flag) {
        this.spam_flag = spam_flag;
    }

    /**
     * Static entry that forwards to the Companion instance, so Java callers can write
     * BbsDataSet.convertToModel(entity).
     */
    public static final BbsDataSet convertToModel(BbsDataSetEntity entity) {
        return Companion.convertToModel(entity);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null entity throws a NullPointerException at the first getter call. The returned
         * object is a fresh instance that is not added to any Realm here. Modified is copied
         * before created, unlike the field order, which does not matter because each setter writes
         * its own field.
         */
        public final BbsDataSet convertToModel(BbsDataSetEntity entity) {
            BbsDataSet bbsDataSet = new BbsDataSet();
            bbsDataSet.setId(entity.getId());
            bbsDataSet.setName(entity.getName());
            bbsDataSet.setMessage(entity.getMessage());
            bbsDataSet.setModified(entity.getModified());
            bbsDataSet.setCreated(entity.getCreated());
            bbsDataSet.setUuid(entity.getUuid());
            bbsDataSet.setSpam_flag(entity.getSpam_flag());
            return bbsDataSet;
        }
    }

}
