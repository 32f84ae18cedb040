package nl.garnolin.mcdpg.amalia.common.compose.screensize

import android.content.Context

/** Picks a dimension for the device's screen size: a phone's, or a tablet's (600dp and wider). */
class ScreenSizeDimensionProvider(private val context: Context) {
    fun <T> select(phone: T, tablet: T): T =
        if (context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP) tablet else phone

    private companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}
