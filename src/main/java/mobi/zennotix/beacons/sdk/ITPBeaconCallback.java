package mobi.zennotix.beacons.sdk;

import android.content.Context;

/**
 * Callbacks of the host app: told the outcome of init() and start().
 */
public interface ITPBeaconCallback
{
    void didDetermineStatus(Context context, Status status);
}
