/*
 * Plain Realm record for one ending, built by Gson as an element of an EndingSet's endings list,
 * with getters and setters as its only behaviour. Every field is an Integer or a String, so any
 * key missing from the JSON stays null rather than becoming zero.
 */
package jp.galrato.llc.shinomen1.model;

import io.realm.RealmObject;

public class Ending extends RealmObject {

    /**
     * The numeric fields are boxed, so callers must check for null before unboxing. For example,
     * assigning getHappy_end_flag() to an int throws NullPointerException when the JSON omitted
     * happy_end_flag.
     */
    private Integer id;
    private Integer deleted;
    private String title;
    /**
     * created and modified are kept as raw text, and nothing in this class parses them, unlike
     * getModifiedDatetime on the set classes.
     */
    private String created;
    private String modified;
    /**
     * The flags and the rate hold whatever integers the JSON carries, and no range or allowed
     * value is checked here.
     */
    private Integer next_charge_flag;
    private Integer return_m_id;
    private Integer happy_end_flag;
    private Integer happy_end_rate;
    private String message;
    private Integer restart_m_id;
    private Integer restart_interval_time;
    /**
     * Read from the JSON like the other fields, and nothing here checks it against any stored
     * Character.
     */
    private Integer character_id;

    public Integer getCharacter_id() {
        return character_id;
    }

    public void setCharacter_id(Integer character_id) {
        this.character_id = character_id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }

    public Integer getHappy_end_flag() {
        return happy_end_flag;
    }

    public void setHappy_end_flag(Integer happy_end_flag) {
        this.happy_end_flag = happy_end_flag;
    }

    public Integer getHappy_end_rate() {
        return happy_end_rate;
    }

    public void setHappy_end_rate(Integer happy_end_rate) {
        this.happy_end_rate = happy_end_rate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public Integer getNext_charge_flag() {
        return next_charge_flag;
    }

    public void setNext_charge_flag(Integer next_charge_flag) {
        this.next_charge_flag = next_charge_flag;
    }

    public Integer getRestart_interval_time() {
        return restart_interval_time;
    }

    public void setRestart_interval_time(Integer restart_interval_time) {
        this.restart_interval_time = restart_interval_time;
    }

    public Integer getRestart_m_id() {
        return restart_m_id;
    }

    public void setRestart_m_id(Integer restart_m_id) {
        this.restart_m_id = restart_m_id;
    }

    public Integer getReturn_m_id() {
        return return_m_id;
    }

    public void setReturn_m_id(Integer return_m_id) {
        this.return_m_id = return_m_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
