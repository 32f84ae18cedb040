/*
 * Gives the screen width in pixels, read from the context's current display metrics.
 */
package mobi.zennotix.android.common.utils;

import android.content.Context;

public final class DisplayUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
