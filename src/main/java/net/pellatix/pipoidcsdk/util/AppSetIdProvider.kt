package net.pellatix.pipoidcsdk.util

import android.content.Context
import java.util.UUID

/** Id shared by the apps of one publisher on the device, kept in the apps' shared preferences. */
class AppSetIdProvider(context: Context) {
    private val prefs = context.getSharedPreferences("pipoidc-app-set", Context.MODE_PRIVATE)

    val appSetId: String
        get() = prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY, it).apply()
        }

    private companion object {
        const val KEY = "app_set_id"
    }
}
