/*
 * Shows a miniplayer bar that slides and fades in when a non-null view state arrives and slides
 * and fades out when the state becomes null. It passes the state's fields and the three click
 * callbacks on to MiniplayerContent. A remembered Ref holds the last non-null state across
 * recompositions, so the content keeps rendering while the exit animation runs. Two previews
 * render it for each theme from PreviewThemeProvider, with the mock state and with its subtitle
 * removed.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.node.Ref
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState

@Composable
fun Miniplayer(
    state: MiniplayerViewState?,
    onPlayPauseClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onContainerClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // slide in/out by half of the full size, combined with a fade
    val enterTransition: EnterTransition =
        slideInVertically {
            // The lambda receives the full content height, so a 64 px tall bar starts 32 px below
            // its final place and moves up into it.
            it / 2
        } + fadeIn()
    val exitTransition: ExitTransition =
        slideOutVertically {
            // The bar leaves by moving down half its height, for example 32 px for a 64 px bar,
            // while fading.
            it / 2
        } + fadeOut()

    // cache the last state so it can still be displayed during the exit transition
    val cachedState = remember { Ref<MiniplayerViewState?>() }
    // A plain Ref, not Compose state, so writing it never triggers a recomposition; a null state
    // leaves the previous value untouched.
    cachedState.value = state ?: cachedState.value

    // Visibility follows the incoming state rather than the cache, so the exit starts as soon as
    // null arrives.
    AnimatedVisibility(
        visible = state != null,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        // The cached state shadows the parameter, so fields from the last non-null state are shown
        // during the exit; the caller's modifier goes on the content, not on AnimatedVisibility.
        cachedState.value?.let { state ->
            MiniplayerContent(
                progress = state.progress,
                title = state.title,
                subtitle = state.subtitle,
                isPlaying = state.isPlaying,
                isLoading = state.isLoading,
                imageUrl = state.image,
                onPlayPauseClicked = onPlayPauseClicked,
                onCloseClicked = onCloseClicked,
                onContainerClicked = onContainerClicked,
                modifier = modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Uses the full mock state, including its subtitle.
 */
@Preview
@Composable
fun PreviewMiniplayerWithSubtitle(
    @PreviewParameter(PreviewThemeProvider::class) theme: PreviewTheme,
) {
    PreviewRoot(theme) {
        Miniplayer(
            state = MiniplayerMockData.viewState,
            onPlayPauseClicked = {},
            onCloseClicked = {},
            onContainerClicked = {},
        )
    }
}

/**
 * Copies the mock state with a null subtitle to show the layout without a second line.
 */
@Preview
@Composable
fun PreviewMiniPlayerWithoutSubtitle(
    @PreviewParameter(PreviewThemeProvider::class) theme: PreviewTheme,
) {
    PreviewRoot(theme) {
        Miniplayer(
            state = MiniplayerMockData.viewState.copy(subtitle = null),
            onPlayPauseClicked = {},
            onCloseClicked = {},
            onContainerClicked = {},
        )
    }
}
