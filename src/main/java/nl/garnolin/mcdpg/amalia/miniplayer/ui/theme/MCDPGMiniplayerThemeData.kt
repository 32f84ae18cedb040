/*
 * Describes the host-configurable miniplayer look as plain data: corner radii in dp, colour and
 * drawable resource ids, and flags. Each field has a default from the shared resources, so hosts
 * override only what they need.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.common.compose.R

/** The host's look for the miniplayer, as resource ids and plain numbers. */
data class MCDPGMiniplayerThemeData(
    val dimens: Dimens = Dimens(),
    val colors: Colors = Colors(),
    val values: Values = Values(),
    val icons: MiniplayerIcons = MiniplayerIcons(),
) {
    /**
     * By default, the bar's corners are 8 dp and the artwork's corners are 4 dp.
     */
    data class Dimens(val miniplayerCornerRadiusDp: Int = 8, val artworkCornerRadiusDp: Int = 4)

    /**
     * These are resource ids, not colours; by default the title and the icons share one colour
     * resource.
     */
    data class Colors(
        @ColorRes val progressIndicatorRes: Int = R.color.mcdpg_miniplayer_progress,
        @ColorRes val progressIndicatorTrackRes: Int = R.color.mcdpg_miniplayer_progress_track,
        @ColorRes val playerBackgroundRes: Int = R.color.mcdpg_miniplayer_background,
        @ColorRes val mediaItemTitleRes: Int = R.color.mcdpg_miniplayer_text,
        @ColorRes val mediaItemSubtitleRes: Int = R.color.mcdpg_miniplayer_subtext,
        @ColorRes val iconRes: Int = R.color.mcdpg_miniplayer_text,
    )

    data class Values(val showBackgroundImage: Boolean = false)
}

data class MiniplayerValues(val showBackgroundImage: Boolean)

/**
 * Drawable ids for the bar's buttons.
 */
data class MiniplayerIcons(
    @DrawableRes val play: Int = R.drawable.mcdpg_ic_play,
    @DrawableRes val pause: Int = R.drawable.mcdpg_ic_pause,
    @DrawableRes val close: Int = R.drawable.mcdpg_ic_close,
    @DrawableRes val stop: Int = R.drawable.mcdpg_ic_stop,
)
