/*
 * Fixed sample values used by the previews: viewState combines the title and subtitle constants
 * with 45% finite progress, playing and not loading.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState

@Suppress("MagicNumber")
internal object MiniplayerMockData {
    const val title = "Racing Radio"
    const val subtitle = "Beep beep, so let's ride"
    const val image = ""
    val progress = MiniplayerProgress.Finite(0.45f)
    val viewState = MiniplayerViewState(
        title = title,
        subtitle = subtitle,
        progress = progress,
        isPlaying = true,
        isLoading = false,
    )
}
