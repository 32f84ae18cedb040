package app.push.detail

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.network.ServiceFactory
import com.pritefen.push.Channels
import java.util.UUID

/** Whether the system lets the app post notifications. */
class PushPermissionManager(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}

/** How often the app may ask for the notification permission. */
class PushPermissionSettings {
    val maxRationaleShows: Int = 2
}

/** This install's id at the push server, made at the first call. */
fun pushDeviceId(context: Context): String {
    val preferences = context.getSharedPreferences("push_device", Context.MODE_PRIVATE)
    return preferences.getString("id", null) ?: UUID.randomUUID().toString().also { preferences.edit().putString("id", it).apply() }
}

/** The push channels on offer and this device's subscriptions to them, at the push server. */
class PushChannelRepository(private val context: Context) {
    private val api by lazy { ServiceFactory.providePushDetailApi() }

    suspend fun channels(): List<Channels> = api.channels(pushDeviceId(context))

    suspend fun setSubscribed(categoryId: String, subscribed: Boolean): List<Channels> =
        if (subscribed) api.subscribe(categoryId, pushDeviceId(context)) else api.unsubscribe(categoryId, pushDeviceId(context))
}
