/*
 * Holds the small parts of the production overlay: a preview annotation for both themes, the view
 * model factory type, the toolbar and the player. The toolbar and player hold no view model. They
 * turn clicks and player events into ProductionOverlayAction values for the caller's onAction. The
 * Koin module registers the factory, so each production id and page config gets its own view
 * model.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.player.legacy.ui.MyChannelsPlayer

/** Previews a composable in the light and the dark theme. */
@Preview(name = "light")
@Preview(name = "dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewAllThemes

/** Builds the production page's view model (not a ViewModel: the page clears it). */
internal fun interface ProductionOverlayViewModelFactory {
    /**
     * An operator invoke on a fun interface, so a lambda can implement it and callers write
     * factory(id, config).
     */
    operator fun invoke(productionId: String, pageConfig: AmaliaVideoPageConfig): ProductionOverlayViewModel
}

/** The player page's toolbar: close, and share once the page has its address. */
@Composable
internal fun ProductionOverlayToolbar(state: ProductionOverlayState, onAction: (ProductionOverlayAction) -> Unit, modifier: Modifier = Modifier) {
    // Share appears only in the Content state and only when the page metadata has a canonical URL.
    // Otherwise the toolbar shows just the close button.
    val shareUrl = (state as? ProductionOverlayState.Content)?.pageData?.metaData?.canonicalUrl
    VideoDestinationToolbar(
        modifier = modifier,
        onBack = { onAction(ProductionOverlayAction.Close) },
        transparent = false,
        onBackIcon = Icons.Filled.Close,
        actions = {
            shareUrl?.let {
                // The action carries the URL captured here, so its handler does not read the state
                // again.
                IconButton(onClick = { onAction(ProductionOverlayAction.ShareProduction(it)) }) {
                    Icon(Icons.Filled.Share, provideString(StringKey.Common.ContentDescription.Share))
                }
            }
        },
    )
}

/** The production's video, played by the player SDK. */
@Composable
internal fun ProductionOverlayPlayer(
    videoData: ProductionOverlayState.Content.VideoData,
    onAction: (ProductionOverlayAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The first frame and mute changes come back as actions, and the muted flag is passed on as
    // given.
    MyChannelsPlayer(
        mediaSource = videoData.mediaSource,
        modifier = modifier,
        onFirstFrame = { onAction(ProductionOverlayAction.VideoFirstFrameLoaded) },
        onMutedChange = { onAction(ProductionOverlayAction.ToggleVolume(it)) },
    )
}
