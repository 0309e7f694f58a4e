package jp.galrato.llc.shinomen1.ui;

import java.util.Date;

import jp.galrato.llc.shinomen1.model.BirthdayGift;
import jp.galrato.llc.shinomen1.notification.TalkCommon;
import kotlin.Triple;

/**
 * Result holder. gotGift and birthdayIndex are set only on the new instance that checkBirthdayGift
 * returns.
 */
class BirthdayGiftChecker {
    boolean gotGift;
    int birthdayIndex;

    public int getDayIndex(Date date) {
        return TalkCommon.getCardNumber(date);
    }

    /**
     * Returns a new checker and leaves this instance's fields unchanged.
     */
    public BirthdayGiftChecker checkBirthdayGift(Date date) {
        int birthdayIndex = this.getDayIndex(date);
        Triple<Integer, Integer, Integer> ymd = TalkCommon.getYearMonthDay(date);
        // Passes the date's three Triple parts in first, second, third order, together with the card
        // number for that date.
        boolean flag = BirthdayGift.isGotGift(ymd.getFirst().intValue(), ymd.getSecond().intValue(), ymd.getThird().intValue(), birthdayIndex);
        BirthdayGiftChecker check = new BirthdayGiftChecker();
        check.gotGift = flag;
        check.birthdayIndex = birthdayIndex;

        return check;
    }
}
