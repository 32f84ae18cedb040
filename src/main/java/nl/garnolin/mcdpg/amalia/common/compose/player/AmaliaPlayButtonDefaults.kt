/*
 * Supplies the play button's default sizes and factory functions that bundle corner radii, colors
 * and drawable icons into holder objects. Each factory copies its arguments straight into the
 * matching holder, so callers override only the values they name and keep the rest.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.R

object AmaliaPlayButtonDefaults {

    val minSize: Dp = 48.dp

    val iconSize: Dp = 20.dp

    val loaderStrokeWidth: Dp = 2.dp

    /**
     * Idle, replay and loading share the default 100; only playingState defaults to 25.
     */
    fun radii(
        idleState: CornerSize = CornerSize(100),
        replayState: CornerSize = CornerSize(100),
        loadingState: CornerSize = CornerSize(100),
        playingState: CornerSize = CornerSize(25),
    ): AmaliaPlayButtonRadii {
        // A CornerSize built from an Int is a percentage of the shape's size, not a dp value.
        return AmaliaPlayButtonRadii(
            idleState = idleState,
            replayState = replayState,
            loadingState = loadingState,
            playingState = playingState,
        )
    }

    fun colors(
        containerColor: Color = Color.White,
        contentColor: Color = Color.Black,
    ): AmaliaPlayButtonColors {
        return AmaliaPlayButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        )
    }

    /**
     * Icons are drawable resource IDs held as plain Ints; each default points to one of this
     * module's drawables.
     */
    fun icons(
        replay: Int = R.drawable.mcdpg_ic_replay,
        pause: Int = R.drawable.mcdpg_ic_pause,
        play: Int = R.drawable.mcdpg_ic_play,
        stop: Int = R.drawable.mcdpg_ic_stop,
    ): AmaliaPlayButtonIcons {
        return AmaliaPlayButtonIcons(
            replay = replay,
            pause = pause,
            play = play,
            stop = stop,
        )
    }
}
