package mobi.zennotix.android.pellatix.adw.utils.tracking;

import android.content.Context;
import android.util.Log;

import mobi.zennotix.android.pellatix.adw.models.tracking.ScreenView;

/** Events and screen views of the article part; with no analytics service here they go to the log. */
public class Tracking {
    public static void trackEvent(String category, String action, String label) {
        Log.i("Tracking", "event " + category + " / " + action + " / " + label);
    }

    public static void trackScreen(Context context, ScreenView screenView) {
        Log.i("Tracking", "screen " + screenView);
    }
}
