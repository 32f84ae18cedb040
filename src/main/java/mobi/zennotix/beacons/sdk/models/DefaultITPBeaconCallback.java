package mobi.zennotix.beacons.sdk.models;

import android.content.Context;

import mobi.zennotix.beacons.sdk.ITPBeaconCallback;
import mobi.zennotix.beacons.sdk.Status;
import mobi.zennotix.beacons.sdk.util.Log;

/**
 * Used when the host set no callbacks: writes each status to the log.
 */
public class DefaultITPBeaconCallback implements ITPBeaconCallback
{
    private static final String TAG = "Harald-" + DefaultITPBeaconCallback.class.getSimpleName();

    @Override
    public void didDetermineStatus(Context context, Status status)
    {
        Log.userLog(TAG, "ITPBeacon status: " + status);
    }
}
