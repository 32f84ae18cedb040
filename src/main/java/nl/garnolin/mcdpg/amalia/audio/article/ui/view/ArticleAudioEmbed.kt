/*
 * Entry composable for an article's audio embed. It gets a view model through Koin and hands that
 * view model's state and actions to the stateless content composable.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ArticleAudioEmbed(
    publicationId: String,
    imageUrl: String,
    shareUrl: String,
    viewModel: ArticleAudioViewModel = koinViewModel(
        key = publicationId,
        scope = AmaliaKoinScopeProvider.get(),
    ) {
        // Keying by publicationId gives each article its own view model within the same store, so
        // two embeds on one screen get separate players. The three strings reach the view model's
        // constructor in this order.
        parametersOf(
            publicationId,
            imageUrl,
            shareUrl,
        )
    },
) {
    ArticleAudioEmbedContent(
        state = viewModel.state,
        onPauseClick = viewModel::onPauseClick,
        onPlayClick = viewModel::onPlayClick,
        onRetryClick = viewModel::retryFetch
    )
}
