/*
 * Records a page view by logging it at info level, in the form ScreenView's toString gives.
 */
package mobi.zennotix.android.pellatix.adw.utils.tracking;

import android.util.Log;

import mobi.zennotix.android.pellatix.adw.models.tracking.ScreenView;

public final class PageTracker {
    public static void track(ScreenView screenView) {
        Log.i("Tracking", "page " + screenView);
    }
}
