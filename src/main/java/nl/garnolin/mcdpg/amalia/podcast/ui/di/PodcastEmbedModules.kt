package nl.garnolin.mcdpg.amalia.podcast.ui.di

import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistSlug
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val podcastEmbedModule = module {
    viewModel { (slug: PodcastPlaylistSlug) -> PodcastPlaylistEmbedViewModel(slug, get(), get(), get(), get()) }
}
