// Stand-in for the paywall SDK's client (only what AppInfoFragment reads): its tracking id is a
// random id kept in the app's preferences, made at first use.
package com.pellatix.temptationsdk

import android.content.Context
import java.util.UUID

class Temptation(context: Context) {
    private val prefs = context.getSharedPreferences("temptation", Context.MODE_PRIVATE)

    val temptationTrackingId: String? =
        prefs.getString("tracking_id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("tracking_id", it).apply() }
}
