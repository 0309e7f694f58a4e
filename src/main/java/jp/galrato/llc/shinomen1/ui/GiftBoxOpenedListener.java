/*
 * Runs when the gift box animation ends: it closes the fragment's gift box, turns the stored date
 * into a BirthdayInfo and asks the activity to show that birthday card.
 */
package jp.galrato.llc.shinomen1.ui;

import java.util.Date;

import jp.galrato.llc.shinomen1.MainActivity;
import jp.galrato.llc.shinomen1.notification.TalkCommon;

class GiftBoxOpenedListener implements BirthdayPresentDialog.OnBoxAnimationEndListener {
    final ChatRoomListFragment fragment;
    final Date date;
    final int birthdayIndex;
    final MainActivity activity;

    @Override
    public void onBoxAnimationEnd() {
        this.fragment.giftBoxAnimation.dismiss();
        // getFirst feeds the year, getSecond the month and getThird the day of the BirthdayInfo
        // built below.
        kotlin.Triple<Integer, Integer, Integer> dateParts = TalkCommon.getYearMonthDay(this.date);
        Integer selectedYear = dateParts.getFirst();
        Integer selectedMonth = dateParts.getSecond();
        Integer selectedDay = dateParts.getThird();
        BirthdayInfo selectedBirthday = new BirthdayInfo();
        selectedBirthday.setYear(selectedYear);
        selectedBirthday.setMonth(selectedMonth);
        selectedBirthday.setDay(selectedDay);
        // The card number is the birthday index given to the constructor, boxed; an index of 2
        // gives cardNumber 2.
        selectedBirthday.setCardNumber(Integer.valueOf(this.birthdayIndex));
        this.activity.showBirthdayCard(selectedBirthday);
    }

    GiftBoxOpenedListener(ChatRoomListFragment fragment, Date date, int birthdayIndex, MainActivity activity) {
        this.fragment = fragment;
        this.date = date;
        this.birthdayIndex = birthdayIndex;
        this.activity = activity;
    }
}
