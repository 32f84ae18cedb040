/*
 * Registers the two podcast embed view models with Koin; each receives its media id or slug as a
 * parameter at lookup and takes its other four dependencies from the graph.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.di

import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val podcastEmbedModule = module {
    viewModel { (mediaId: String) -> PodcastSingleEmbedViewModel(mediaId, get(), get(), get(), get()) }
    viewModel { (slug: PodcastPlaylistSlug) -> PodcastPlaylistEmbedViewModel(slug, get(), get(), get(), get()) }
}
