/*
 * Requests coarse location permission and calls onReady once it is granted, either at once or on a
 * later resume after the request.
 */
package location

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.pritefen.extension.isLocationPermitted

/** Asks for location access when the app doesn't have it yet; [onReady] runs when it has. */
object ActivityBridge {
    private const val REQUEST_LOCATION = 4711

    fun checkLocationSettings(activity: Activity, owner: LifecycleOwner, onReady: () -> Unit) {
        if (activity.isLocationPermitted()) onReady()
        else {
            // The observer rechecks permission on each ON_RESUME, which follows the permission
            // prompt. It removes itself on success, so onReady runs at most once per call, and on
            // destroy, so a refused request leaves no observer behind.
            owner.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_RESUME && activity.isLocationPermitted()) {
                        source.lifecycle.removeObserver(this)
                        onReady()
                    } else if (event == Lifecycle.Event.ON_DESTROY) source.lifecycle.removeObserver(this)
                }
            })
            // The result is not read from a callback; the resume check above picks up whether
            // access was granted.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
        }
    }
}
