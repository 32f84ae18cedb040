package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/** The snackbar host that the SDK's screens show their messages in; each screen provides its own. */
val LocalAmaliaSnackbarHostState = staticCompositionLocalOf { SnackbarHostState() }

val LocalAmaliaSnackbarColors = staticCompositionLocalOf {
    AmaliaSnackbarColors(
        background = AmaliaColors.BlackRussian,
        text = AmaliaColors.White,
        buttonBackground = AmaliaColors.White,
        buttonText = AmaliaColors.BlackRussian,
    )
}
