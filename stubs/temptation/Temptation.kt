// Stand-in for the paywall SDK (com.pellatix.temptationsdk), which is not served by any registry.
// It answers unpaid: no premium access unless a test's own call sets hasPremiumAccess.
package com.pellatix.temptationsdk

import android.content.Context
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import java.util.UUID

class Temptation private constructor(bundle: TemptationInitBundle) {

    val serviceUrl: String = bundle.serviceUrl

    /** The id this install is known by at the paywall service; made once and kept. */
    val temptationTrackingId: String? = bundle.application
        .getSharedPreferences("temptation", Context.MODE_PRIVATE).let { prefs ->
            prefs.getString("tracking_id", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("tracking_id", it).apply() }
        }

    /** Whether the user holds a subscription; the stand-in starts unpaid. */
    var hasPremiumAccess: Boolean = false

    companion object {
        @Volatile
        private var instance: Temptation? = null

        @JvmStatic
        fun getInstance(bundle: TemptationInitBundle): Temptation =
            instance ?: synchronized(this) { instance ?: Temptation(bundle).also { instance = it } }
    }
}
