/*
 * Shows one keyword's video tag page, using a view model taken from the shared Koin scope and
 * built with this keyword and page config. Its state flow feeds VideoTagPage, and its error feeds
 * a snackbar whose back and retry actions reach the caller and the model. Link clicks always go
 * back to the caller, and click data also goes to the model for tracking.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.VideoTagPage
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
public fun VideoKeywordPage(
    keywordId: String,
    pageConfig: AmaliaVideoPageConfig,
    onBackClick: () -> Unit,
    onLinkClick: (link: AmaliaVideoNavLink) -> Unit,
    model: VideoKeywordPageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // Passed in the same order as the view model's first two constructor parameters, keywordId
        // then pageConfig.
        parametersOf(keywordId, pageConfig)
    },
) {
    val state by model.state.collectAsState()
    val error = model.error
    ErrorSnackbarLauncher(
        error = error,
        onBack = onBackClick,
        onRetry = model::onRetry,
        onConsumed = model::onErrorConsumed,
    )
    VideoTagPage(
        state = state,
        onBackClick = onBackClick,
        onLinkClick = { link, itemClickData ->
            onLinkClick(link)
            if (itemClickData != null) {
                // Only clicks that carry item data are tracked. The link itself has already been
                // forwarded either way.
                model.onItemClick(itemClickData)
            }
        },
    )
}
