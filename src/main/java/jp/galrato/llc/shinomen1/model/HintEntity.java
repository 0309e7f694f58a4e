package jp.galrato.llc.shinomen1.model;

/**
 * Plain holder for one Hint's values, filled field by field in Hint.Companion.getHint. Its
 * starting values match Hint's mask defaults: id, point_character_id, point_value and deleted
 * start at 0, while priority, flag_condition, created and modified start null. Each setter stores
 * the value as given, including null, so a copied null replaces these starting values.
 */
public class HintEntity {
    private Integer id = 0;
    private Integer priority;
    private String flag_condition;
    private Integer point_character_id = 0;
    private Integer point_value = 0;
    private Integer deleted = 0;
    private String created;
    private String modified;

    /**
     * @return the id
     */
    public final Integer getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public final void setId(final Integer id) {
        this.id = id;
    }

    /**
     * @return the priority
     */
    public final Integer getPriority() {
        return priority;
    }

    /**
     * @param priority the priority to set
     */
    public final void setPriority(final Integer priority) {
        this.priority = priority;
    }

    /**
     * @return the flag_condition
     */
    public final String getFlag_condition() {
        return flag_condition;
    }

    /**
     * @param flag_condition the flag_condition to set
     */
    public final void setFlag_condition(final String flag_condition) {
        this.flag_condition = flag_condition;
    }

    /**
     * @return the point_character_id
     */
    public final Integer getPoint_character_id() {
        return point_character_id;
    }

    /**
     * @param point_character_id the point_character_id to set
     */
    public final void setPoint_character_id(final Integer point_character_id) {
        this.point_character_id = point_character_id;
    }

    /**
     * @return the point_value
     */
    public final Integer getPoint_value() {
        return point_value;
    }

    /**
     * @param point_value the point_value to set
     */
    public final void setPoint_value(final Integer point_value) {
        this.point_value = point_value;
    }

    /**
     * @return the deleted
     */
    public final Integer getDeleted() {
        return deleted;
    }

    /**
     * @param deleted the deleted to set
     */
    public final void setDeleted(final Integer deleted) {
        this.deleted = deleted;
    }

    /**
     * @return the created
     */
    public final String getCreated() {
        return created;
    }

    /**
     * @param created the created to set
     */
    public final void setCreated(final String created) {
        this.created = created;
    }

    /**
     * @return the modified
     */
    public final String getModified() {
        return modified;
    }

    /**
     * @param modified the modified to set
     */
    public final void setModified(final String modified) {
        this.modified = modified;
    }
}
