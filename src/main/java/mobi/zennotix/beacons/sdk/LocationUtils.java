/*
 * Tells whether the device's location is switched on, judged by its GPS and network providers.
 */
package mobi.zennotix.beacons.sdk;

import android.content.Context;
import android.location.LocationManager;

final class LocationUtils
{
    private LocationUtils()
    {
    }

    static boolean isLocationEnabled(Context context)
    {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as off, and either provider being on counts as on.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
