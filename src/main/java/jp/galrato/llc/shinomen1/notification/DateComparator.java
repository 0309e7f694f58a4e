/*
 * Sorting with this puts the earliest fire date first. compareValues on the two millisecond longs
 * returns negative, zero or positive just as Long comparison does.
 */
package jp.galrato.llc.shinomen1.notification;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares notifications by fire-date milliseconds.
 */
public final class DateComparator implements Comparator<NotificationScheduler.Notification> {

    @Override
    public final int compare(NotificationScheduler.Notification lhs, NotificationScheduler.Notification rhs) {
        return ComparisonsKt.compareValues(lhs.getFireDate().getTime(), rhs.getFireDate().getTime());
    }
}
