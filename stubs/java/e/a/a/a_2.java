// Stand-in for a date-time value class of an outside library known only by its shrunk name: a point
// in time in a zone and locale, compared by instant.
package e.a.a;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class a_2 implements Comparable<a_2> {
    private final Calendar calendar;

    public a_2() {
        this(new Date(), TimeZone.getDefault(), Locale.getDefault());
    }

    public a_2(Date date, TimeZone zone, Locale locale) {
        calendar = Calendar.getInstance(zone, locale);
        calendar.setTime(date);
    }

    @Override
    public int compareTo(a_2 other) {
        return calendar.compareTo(other.calendar);
    }
}
