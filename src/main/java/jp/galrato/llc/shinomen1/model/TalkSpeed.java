package jp.galrato.llc.shinomen1.model;

import io.realm.RealmObject;
import io.realm.TalkSpeedRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for one talk speed entry, filled by Gson as an element of TalkSpeedSet's talk_speed
 * list. Field names must therefore match the JSON keys. Every field is boxed and stays null when
 * its key is absent. created and modified are kept as unparsed strings.
 */
public class TalkSpeed extends RealmObject implements TalkSpeedRealmProxyInterface {
    private String created;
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

    public final void setCreated(String str) {
        realmSet$created(str);
    }

    public final void setDeleted(Integer num) {
        realmSet$deleted(num);
    }

    public final void setId(Integer num) {
        realmSet$id(num);
    }

    public final void setInterval_id(Integer num) {
        realmSet$interval_id(num);
    }

    public final void setInterval_time(Integer num) {
        realmSet$interval_time(num);
    }

    public final void setModified(String str) {
        realmSet$modified(str);
    }

    public void realmSet$created(String str) {
        this.created = str;
    }

    public void realmSet$deleted(Integer num) {
        this.deleted = num;
    }

    public void realmSet$id(Integer num) {
        this.id = num;
    }

    public void realmSet$interval_id(Integer num) {
        this.interval_id = num;
    }

    public void realmSet$interval_time(Integer num) {
        this.interval_time = num;
    }

    public void realmSet$modified(String str) {
        this.modified = str;
    }

    /**
     * Realm requires a public no-argument constructor on model classes.
     */
    public TalkSpeed() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
