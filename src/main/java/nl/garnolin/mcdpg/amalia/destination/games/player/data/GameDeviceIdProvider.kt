package nl.garnolin.mcdpg.amalia.destination.games.player.data

import android.content.Context
import android.provider.Settings

/** The device's id, sent with the player's reports so that the BFF can tell devices apart. */
class GameDeviceIdProvider(private val context: Context) {
    fun get(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
