package mobi.zennotix.android.pellatix.adw.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Shows an ISO timestamp of the API as the time of day; text that is no timestamp stays as it is. */
public final class DateFormatter {
    public static String format(String timestamp) {
        try {
            return new SimpleDateFormat("HH:mm", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(timestamp));
        } catch (ParseException e) {
            return timestamp;
        }
    }
}
