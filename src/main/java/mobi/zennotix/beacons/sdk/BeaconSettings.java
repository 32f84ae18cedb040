package mobi.zennotix.beacons.sdk;

import android.content.Context;

/**
 * The settings the beacon service works with, as persisted by start().
 */
public interface BeaconSettings
{
    String getLanguageCode(Context context);

    BackgroundFetchStrategy getBackgroundFetchStrategy(Context context);

    boolean isBackgroundFetchEnabled(Context context);
}
