package mobi.zennotix.beacons.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import mobi.zennotix.beacons.sdk.ITPBeacon;

/**
 * Keeps the scanning process alive while the SDK runs: BeaconServiceManager starts it and
 * ITPBeacon.stop() stops it. When the system restarts it after the process died (a null intent),
 * it starts the SDK again with the host's configuration.
 */
public class ITPBeaconService extends Service
{
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent == null)
        {
            ITPBeacon.getConfiguration().start(this);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
