/*
 * Reads and writes the SDK's values in one private SharedPreferences file: the language, the
 * background fetch switch and strategy, a running flag and a per-install device id. Every accessor
 * opens the file through the same helper, and writes use apply(), so a later read in this process
 * sees the new value at once while the disk write finishes in the background.
 */
package mobi.zennotix.beacons.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's persisted settings and running flag, kept for the service to start from.
 */
final class BeaconPreferences
{
    private static final String NAME = "itpbeacon";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_FETCH_ENABLED = "backgroundFetchEnabled";
    private static final String KEY_FETCH_STRATEGY = "backgroundFetchStrategy";
    private static final String KEY_RUNNING = "running";
    private static final String KEY_DEVICE_ID = "deviceId";

    private BeaconPreferences()
    {
    }

    /**
     * MODE_PRIVATE keeps the file to this app's own uid.
     */
    private static SharedPreferences preferences(Context context)
    {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    static String getLanguageCode(Context context)
    {
        return preferences(context).getString(KEY_LANGUAGE, null);
    }

    static void setLanguageCode(Context context, String languageCode)
    {
        preferences(context).edit().putString(KEY_LANGUAGE, languageCode).apply();
    }

    static BackgroundFetchStrategy getBackgroundFetchStrategy(Context context)
    {
        // A missing strategy falls back to DAILY; a stored name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        return BackgroundFetchStrategy.valueOf(preferences(context).getString(KEY_FETCH_STRATEGY, BackgroundFetchStrategy.DAILY.name()));
    }

    static void setBackgroundFetchStrategy(Context context, BackgroundFetchStrategy strategy)
    {
        preferences(context).edit().putString(KEY_FETCH_STRATEGY, strategy.name()).apply();
    }

    static boolean isBackgroundFetchEnabled(Context context)
    {
        return preferences(context).getBoolean(KEY_FETCH_ENABLED, false);
    }

    static void setBackgroundFetchEnabled(Context context, boolean enabled)
    {
        preferences(context).edit().putBoolean(KEY_FETCH_ENABLED, enabled).apply();
    }

    static boolean isRunning(Context context)
    {
        return preferences(context).getBoolean(KEY_RUNNING, false);
    }

    static void setRunning(Context context, boolean running)
    {
        preferences(context).edit().putBoolean(KEY_RUNNING, running).apply();
    }

    /** Removes the persisted settings (language, background fetch); the running flag and device id stay. */
    static void clearSettings(Context context)
    {
        // One editor carries all three removals, so they are applied in a single commit.
        preferences(context).edit().remove(KEY_LANGUAGE).remove(KEY_FETCH_ENABLED).remove(KEY_FETCH_STRATEGY).apply();
    }

    /** This install's id in the log entries, made at the first call. */
    static synchronized String getDeviceId(Context context)
    {
        String id = preferences(context).getString(KEY_DEVICE_ID, null);
        // The method is synchronized, so two concurrent first calls cannot each make and store a
        // different random id; once one is stored, later calls return it, and clearSettings leaves
        // it in place.
        if (id == null)
        {
            id = UUID.randomUUID().toString();
            preferences(context).edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
