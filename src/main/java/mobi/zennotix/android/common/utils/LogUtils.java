/*
 * Passes debug messages straight to the Android log under the given tag.
 */
package mobi.zennotix.android.common.utils;

import android.util.Log;

public final class LogUtils {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
