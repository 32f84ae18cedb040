package location

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LifecycleOwner
import com.pritefen.extension.isLocationPermitted

/** Asks for location access when the app doesn't have it yet; [onReady] runs when it has. */
object ActivityBridge {
    private const val REQUEST_LOCATION = 4711

    fun checkLocationSettings(activity: Activity, owner: LifecycleOwner, onReady: () -> Unit) {
        if (activity.isLocationPermitted()) onReady()
        else ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
    }
}
