package mobi.zennotix.beacons.sdk;

import java.util.Calendar;
import java.util.Date;

/**
 * Day and time helpers of TimingEntry.
 */
public final class CalendarUtils
{
    private CalendarUtils()
    {
    }

    /** The index of the calendar's weekday in a timing's days: Monday 0 ... Sunday 6. */
    public static int getDayIndex(Calendar calendar)
    {
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** The calendar's day at the time of day "HH:mm" (seconds and milliseconds 0). */
    public static Date dateWithTime(Calendar calendar, String time)
    {
        String[] parts = time.split(":");
        Calendar result = (Calendar) calendar.clone();
        result.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        result.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result.getTime();
    }
}
