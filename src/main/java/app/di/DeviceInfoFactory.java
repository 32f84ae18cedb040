/*
 * Creates a DeviceInfo that reads from the passed Context each time one of its properties is read.
 */
package app.di;

import android.content.Context;
import app.device.DeviceInfo;

public final class DeviceInfoFactory {

    public static DeviceInfo provide(Context context) {
        return new DeviceInfo(context);
    }
}
