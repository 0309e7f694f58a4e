package jp.galrato.llc.shinomen1.notification;

import java.util.Comparator;

/**
 * Compares by fire-date milliseconds; elements that are not NotificationScheduler.Notification
 * fail the cast.
 */
public final class DateComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T lhs, T rhs) {
        return d.b.a_2.a(((NotificationScheduler.Notification) lhs).getFireDate().getTime(), ((NotificationScheduler.Notification) rhs).getFireDate().getTime());
    }
}
