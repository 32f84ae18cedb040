/*
 * Builds the miniplayer theme from raw theme data. Factory turns numeric radii into Dp, resolves
 * color resource ids through an Android context, and copies flags and icons unchanged. The result
 * groups dimens, colors, values and icons for the Compose UI.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import android.content.Context

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

data class MiniplayerTheme(
    val dimens: MiniplayerDimens,
    val colors: MiniplayerColors,
    val values: MiniplayerValues,
    val icons: MiniplayerIcons,
) {
    /**
     * Needs a Context because color resource ids can only be resolved against one, and resolution
     * follows that context's theme.
     */
    class Factory(private val context: Context) {
        /**
         * ContextCompat.getColor returns a packed ARGB int, which Color wraps; an id with no
         * matching resource makes getColor throw.
         */
        private fun toComposeColor(@ColorRes color: Int): Color = Color(ContextCompat.getColor(context, color))

        /**
         * Colors are resolved on each call, so a theme built earlier keeps the values it resolved
         * then.
         */
        fun create(data: MCDPGMiniplayerThemeData): MiniplayerTheme {
            return MiniplayerTheme(
                dimens = MiniplayerDimens(
                    playerCornerRadius = data.dimens.miniplayerCornerRadiusDp.dp,
                    artworkCornerRadius = data.dimens.artworkCornerRadiusDp.dp,
                ),
                colors = MiniplayerColors(
                    progressIndicator = toComposeColor(data.colors.progressIndicatorRes),
                    progressTrack = toComposeColor(data.colors.progressIndicatorTrackRes),
                    playerBackground = toComposeColor(data.colors.playerBackgroundRes),
                    mediaItemTitleColor = toComposeColor(data.colors.mediaItemTitleRes),
                    mediaItemSubtitleColor = toComposeColor(data.colors.mediaItemSubtitleRes),
                    iconColor = toComposeColor(data.colors.iconRes),
                ),
                values = MiniplayerValues(
                    showBackgroundImage = data.values.showBackgroundImage,
                ),
                icons = MiniplayerIcons(
                    play = data.icons.play,
                    pause = data.icons.pause,
                    close = data.icons.close,
                    stop = data.icons.stop,
                ),
            )
        }
    }
}
