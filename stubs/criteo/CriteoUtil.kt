// Stand-in for the Criteo SDK's helpers (the registry serves no Criteo SDK): the ad unit types, the
// SDK's version, and the device's advertising id (none here: no Play services advertising-id service
// runs on this host, so the device has no id, as with limited ad tracking).
package com.criteo.publisher.util

import android.content.Context

enum class AdUnitType { CRITEO_BANNER, CRITEO_INTERSTITIAL, CRITEO_CUSTOM_NATIVE }

class BuildConfigWrapper {
    val sdkVersion: String get() = "stand-in"
}

class AdvertisingInfo(@Suppress("unused") private val context: Context) {
    val advertisingId: String? get() = null
}
