/*
 * Holds Teads ad options and turns them into the two SDK settings objects the ad needs.
 * toPlacementSettings covers how the ad is shown, and toRequestSettings covers which page slot is
 * requested and whether validation mode is on. The two methods are independent and can be called
 * in any order.
 */
package app.ads.teads

import adconfig.AdConfig
import admodel.AdPerformance
import admodel.AdType
import admodel.AdUx
import android.graphics.Color
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.AdRequestSettings

data class TeadsAdConfig(
    private val pageUrl: String,
    private val validationMode: Boolean,
    private val hideBrowserUrl: Boolean = false,
    private val useLightEndScreen: Boolean = false,
    private val enableDebug: Boolean = false,
    private val toolbarBackgroundColor: Int = Color.WHITE,
    private val adUx: AdUx,
    private val adPerformance: AdPerformance,
    private val adType: AdType,
) : AdConfig {

    fun toPlacementSettings(): AdPlacementSettings {
        val builder = AdPlacementSettings.Builder()

        // Each flag adds its builder call only when true, so a false flag leaves the builder as it
        // was.
        if (enableDebug) builder.enableDebug()
        if (hideBrowserUrl) builder.hideBrowserUrl()
        if (useLightEndScreen) builder.useLightEndScreen()

        // The toolbar color is always passed, and it is white unless the caller gives another
        // value.
        builder.toolBarBackgroundColor(toolbarBackgroundColor)

        return builder.build()
    }

    fun toRequestSettings(): AdRequestSettings {
        val builder = AdRequestSettings.Builder()
            .pageSlotUrl(pageUrl)

        // Validation mode is switched on only when requested; the page slot URL is set in every
        // case.
        if (validationMode) {
            builder.enableValidationMode()
        }

        return builder.build()
    }
}
