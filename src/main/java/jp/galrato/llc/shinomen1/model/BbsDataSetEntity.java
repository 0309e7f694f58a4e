/*
 * Plain holder for the seven values of one record as Gson reads them from JSON or writes them to
 * it. Each field's @SerializedName gives its JSON key. BbsDataSet.convertToModel reads this holder
 * through its getters, and nothing here touches Realm.
 */
package jp.galrato.llc.shinomen1.model;

import com.google.gson.annotations.SerializedName;

public class BbsDataSetEntity {

    private static final String TAG =  BbsDataSet.class.getSimpleName();

    /**
     * The constructor is package-private, so code outside this package cannot call it directly. It
     * stores each argument as given, nulls included.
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
     * Each SerializedName string repeats its field name, so renaming a field leaves the string unchanged.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("message")
    private String message;

    /**
     * created and modified stay plain strings, with no date parsing here, so whatever text the
     * JSON carries is kept as it is.
     */
    @SerializedName("created")
    private String created;

    @SerializedName("modified")
    private String modified;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("spam_flag")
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

    /**
     * None of the setters or getters checks its value, so null or any other value passes straight
     * through.
     */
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
