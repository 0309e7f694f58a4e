package jp.galrato.llc.shinomen1.ui;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds four nullable ids. The no-argument constructor leaves all of them null.
 */
public final class IdSet implements Serializable{

    private Integer first;
    private Integer second;
    private Integer third;
    private Integer fourth;

    public IdSet() {
        this(null, null, null, null);
    }

    public IdSet(Integer first, Integer second, Integer third, Integer fourth) {

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // mask のビットが立っている引数は null として扱う
    public IdSet(Integer first, Integer second, Integer third, Integer fourth, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears the first id, 2 the second, 4 the third and 8 the fourth. Mask 5 keeps only
        // the second and fourth.
        this((mask & 1) != 0 ? null : first, (mask & 2) != 0 ? null : second, (mask & 4) != 0 ? null : third,
                (mask & 8) != 0 ? null : fourth);
    }

    public Integer getFourth() {
        return fourth;
    }

    public void setFourth(Integer fourth) {
        this.fourth = fourth;
    }

    public Integer getThird() {
        return third;
    }

    public void setThird(Integer third) {
        this.third = third;
    }

    public Integer getSecond() {
        return second;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }

    public Integer getFirst() {
        return first;
    }

    public void setFirst(Integer first) {
        this.first = first;
    }
}
