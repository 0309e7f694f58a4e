package jp.galrato.llc.shinomen1.ui;

import java.io.Serializable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The date of a birthday card (year, month, day) and the card's number, each nullable. The
 * no-argument constructor leaves all of them null.
 */
public final class BirthdayInfo implements Serializable{

    private Integer year;
    private Integer month;
    private Integer day;
    private Integer cardNumber;

    public BirthdayInfo() {
        this(null, null, null, null);
    }

    public BirthdayInfo(Integer year, Integer month, Integer day, Integer cardNumber) {

        this.year = year;
        this.month = month;
        this.day = day;
        this.cardNumber = cardNumber;
    }

    // mask のビットが立っている引数は null として扱う
    public BirthdayInfo(Integer year, Integer month, Integer day, Integer cardNumber, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears the year, 2 the month, 4 the day and 8 the cardNumber. Mask 5 keeps only
        // the month and cardNumber.
        this((mask & 1) != 0 ? null : year, (mask & 2) != 0 ? null : month, (mask & 4) != 0 ? null : day,
                (mask & 8) != 0 ? null : cardNumber);
    }

    public Integer getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(Integer cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
