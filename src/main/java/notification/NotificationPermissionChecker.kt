package notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

/** Asks for the notification permission when notifications are off and the system asks for it. */
class NotificationPermissionChecker(private val activity: Activity) {
    fun check(context: Context) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled() && Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 4712)
        }
    }
}
