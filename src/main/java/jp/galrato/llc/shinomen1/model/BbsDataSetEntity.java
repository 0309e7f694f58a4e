package jp.galrato.llc.shinomen1.model;

import b.d.d.a.c_2;

/**
 * A plain holder with no validation. Every field is a nullable wrapper or String and may stay
 * null.
 */
public class BbsDataSetEntity {

    private static final String TAG =  BbsDataSet.class.getSimpleName();

    /**
     * This is the only constructor and it is package-private, so only code in this package can
     * create instances. There is no no-argument constructor.
     */
    BbsDataSetEntity(
            Integer id,
            String name,
            String message,
            String created,
            String modified,
            String uuid,
            Integer spam_flag
    ) {
        this.id = id;
        this.name = name;
        this.message = message;
        this.created = created;
        this.modified = modified;
        this.uuid = uuid;
        this.spam_flag = spam_flag;
    }

    /**
     * Each c_2 string repeats its field name, so renaming a field leaves the string unchanged.
     */
    @c_2("id")
    private Integer id;

    @c_2("name")
    private String name;

    @c_2("message")
    private String message;

    @c_2("created")
    private String created;

    @c_2("modified")
    private String modified;

    @c_2("uuid")
    private String uuid;

    @c_2("spam_flag")
    private Integer spam_flag;

    public String getCreated() {
        return created;
    }

    public Integer getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getModified() {
        return modified;
    }

    public String getName() {
        return name;
    }

    public Integer getSpam_flag() {
        return spam_flag;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpam_flag(Integer spam_flag) {
        this.spam_flag = spam_flag;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
