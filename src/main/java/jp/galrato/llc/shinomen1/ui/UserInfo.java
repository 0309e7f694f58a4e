package jp.galrato.llc.shinomen1.ui;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds three strings and a callback, all replaceable through setters. There are no getters here.
 */
public final class UserInfo implements Serializable {
    private String first;
    private String second;
    private String third;
    private OnNoticeCloseListener fourth;

    public UserInfo(String first, String second, String third, OnNoticeCloseListener fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // mask のビットが立っている引数は null として扱う
    public UserInfo(String first, String second, String third, OnNoticeCloseListener fourth, int mask, DefaultConstructorMarker marker) {
        // This uses the same mask rule as BirthdayInfo. Bits 1, 2, 4 and 8 null the first to fourth
        // argument, and mask 0 keeps them all.
        this((mask & 1) != 0 ? null : first, (mask & 2) != 0 ? null : second, (mask & 4) != 0 ? null : third,
                (mask & 8) != 0 ? null : fourth);
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFourth(OnNoticeCloseListener fourth) {
        this.fourth = fourth;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
