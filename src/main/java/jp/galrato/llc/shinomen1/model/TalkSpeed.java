/*
 * Realm object for one talk speed entry: an id, an interval id and an interval time, a deleted
 * marker held as an integer, and created/modified kept as text. It has no queries of its own;
 * TalkSpeedSet holds these objects in its talk_speed list. Accessors go through
 * realmGet$/realmSet$ so that a managed proxy can back them with the database. The no-argument
 * constructor sets no field, so every field starts as null.
 */
package jp.galrato.llc.shinomen1.model;

import io.realm.RealmObject;
import io.realm.TalkSpeedRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TalkSpeed extends RealmObject implements TalkSpeedRealmProxyInterface {
    /**
     * The dates stay as unparsed strings, and nothing in this class converts them.
     */
    private String created;
    /**
     * Unlike the Boolean marker in TalkMessageSound, deleted is an Integer here, so queries on it
     * must compare numbers.
     */
    private Integer deleted;
    private Integer id;
    private Integer interval_id;
    private Integer interval_time;
    private String modified;

    public final String getCreated() {
        return realmGet$created();
    }

    public final Integer getDeleted() {
        return realmGet$deleted();
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final Integer getInterval_id() {
        return realmGet$interval_id();
    }

    public final Integer getInterval_time() {
        return realmGet$interval_time();
    }

    public final String getModified() {
        return realmGet$modified();
    }

    @Override
    public String realmGet$created() {
        return this.created;
    }

    @Override
    public Integer realmGet$deleted() {
        return this.deleted;
    }

    @Override
    public Integer realmGet$id() {
        return this.id;
    }

    @Override
    public Integer realmGet$interval_id() {
        return this.interval_id;
    }

    @Override
    public Integer realmGet$interval_time() {
        return this.interval_time;
    }

    @Override
    public String realmGet$modified() {
        return this.modified;
    }

    public final void setCreated(String created) {
        realmSet$created(created);
    }

    public final void setDeleted(Integer deleted) {
        realmSet$deleted(deleted);
    }

    public final void setId(Integer id) {
        realmSet$id(id);
    }

    public final void setInterval_id(Integer interval_id) {
        realmSet$interval_id(interval_id);
    }

    public final void setInterval_time(Integer interval_time) {
        realmSet$interval_time(interval_time);
    }

    public final void setModified(String modified) {
        realmSet$modified(modified);
    }

    public void realmSet$created(String created) {
        this.created = created;
    }

    public void realmSet$deleted(Integer deleted) {
        this.deleted = deleted;
    }

    public void realmSet$id(Integer id) {
        this.id = id;
    }

    public void realmSet$interval_id(Integer interval_id) {
        this.interval_id = interval_id;
    }

    public void realmSet$interval_time(Integer interval_time) {
        this.interval_time = interval_time;
    }

    public void realmSet$modified(String modified) {
        this.modified = modified;
    }

    public TalkSpeed() {
        // Only a managed proxy subclass takes this branch; a plain new TalkSpeed() skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
