package nl.garnolin.mcdpg.amalia.common.compose.player

import O.b_2
import O.c_2

import h1.i_2

import nl.garnolin.mcdpg.amalia.common.compose.R

import w0.t0_2

/**
 * Default values for the play button; every builder argument can be overridden individually.
 */
object AmaliaPlayButtonDefaults {

    val MinSize: i_2 = i_2(48f)

    val IconSize: i_2 = i_2(20f)

    val LoaderStrokeWidth: i_2 = i_2(2f)

    /**
     * Idle, error and loading share the default 100; only playingState defaults to 25.
     */
    fun radii(
        idleState: b_2 = c_2.b(100),
        errorState: b_2 = c_2.b(100),
        loadingState: b_2 = c_2.b(100),
        playingState: b_2 = c_2.b(25),
    ): AmaliaPlayButtonRadii {
        return AmaliaPlayButtonRadii(
            idleState = idleState,
            errorState = errorState,
            loadingState = loadingState,
            playingState = playingState,
        )
    }

    fun colors(
        containerColor: t0_2 = t0_2.b.j(),
        contentColor: t0_2 = t0_2.b.a(),
    ): AmaliaPlayButtonColors {
        return AmaliaPlayButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        )
    }

    /**
     * Defaults are this module's drawable resources; pass another drawable id to replace any
     * single icon.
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
