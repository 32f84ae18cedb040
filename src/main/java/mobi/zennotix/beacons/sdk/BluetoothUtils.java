/*
 * Two checks used around beacon scanning: whether the device declares Bluetooth Low Energy
 * support, and whether a default adapter exists and is switched on.
 */
package mobi.zennotix.beacons.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

final class BluetoothUtils
{
    private BluetoothUtils()
    {
    }

    static boolean isBleAvailable(Context context)
    {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    static boolean isBluetoothEnabled()
    {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
