/*
 * Tells whether the app holds a location permission at runtime.
 */
package mobi.zennotix.beacons.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

final class LocationPermissionUtils
{
    private LocationPermissionUtils()
    {
    }

    /** Scanning for beacons needs the coarse or the fine location permission. */
    static boolean hasLocationPermission(Context context)
    {
        // Either grant is enough; Context.checkSelfPermission exists only from API 23 on.
        return context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
