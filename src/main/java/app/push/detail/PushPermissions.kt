package app.push.detail

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the system lets the app post notifications. */
class PushPermissionManager(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}

/** How often the app may ask for the notification permission. */
class PushPermissionSettings {
    val maxRationaleShows: Int = 2
}

/** The push channels the user subscribed to, kept in shared preferences. */
class PushChannelRepository(context: Context) {
    private val preferences = context.getSharedPreferences("push_channels", Context.MODE_PRIVATE)

    fun subscribedChannels(): Set<String> = preferences.getStringSet("subscribed", emptySet()).orEmpty()

    fun setSubscribed(categoryId: String, subscribed: Boolean) {
        val channels = subscribedChannels().toMutableSet()
        if (subscribed) channels += categoryId else channels -= categoryId
        preferences.edit().putStringSet("subscribed", channels).apply()
    }
}
