/*
 * Logs the message and the throwable as a warning under the ExceptionLogger tag.
 */
package mobi.zennotix.android.pellatix.adw.utils;

import android.util.Log;

public final class ExceptionLogger {
    public static void log(Throwable throwable, String message) {
        com.b.a.a_2.a(message);
        Log.w("ExceptionLogger", message, throwable);
    }
}
