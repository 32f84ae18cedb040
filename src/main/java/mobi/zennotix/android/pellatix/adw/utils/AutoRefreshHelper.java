/*
 * Refreshes a Refreshable activity on the main thread every five minutes, between start() and
 * stop(). The time of the last refresh is static, so every helper shares it; it is also saved to
 * and restored from the instance state. start() waits only for the rest of the interval. Refreshed
 * two minutes ago, the next refresh comes in three minutes; after more than five minutes it runs
 * at once.
 */
package mobi.zennotix.android.pellatix.adw.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import mobi.zennotix.android.pellatix.adw.interfaces.Refreshable;

/** Refreshes a Refreshable activity every five minutes while it is started; the last refresh survives recreation. */
public final class AutoRefreshHelper {
    private static final long INTERVAL = 5 * 60 * 1000L;
    /**
     * Set when the class loads, so the first refresh comes five minutes after that.
     */
    private static long lastRefresh = SystemClock.elapsedRealtime();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresher;

    public AutoRefreshHelper(final Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            lastRefresh = savedInstanceState.getLong("autoRefreshLast", lastRefresh);
        }
        // The activity must implement Refreshable; the cast happens only when the runnable runs.
        refresher = new Runnable() {
            @Override
            public void run() {
                lastRefresh = SystemClock.elapsedRealtime();
                ((Refreshable) activity).refresh();
                // Reposts itself, so refreshes continue until stop() removes it.
                handler.postDelayed(this, INTERVAL);
            }
        };
    }

    public static void saveInstanceState(Bundle outState) {
        outState.putLong("autoRefreshLast", lastRefresh);
    }

    public void start() {
        long next = Math.max(0, lastRefresh + INTERVAL - SystemClock.elapsedRealtime());
        handler.postDelayed(refresher, next);
    }

    public void stop() {
        handler.removeCallbacks(refresher);
    }
}
