/*
 * Registers the podcast data layer with Koin.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.di

import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.BookmarkToggleUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetDetailItemsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

internal fun getPodcastDestinationDataModules(): List<Module> = listOf(
    module {
        // The API and the bookmark store are single instances, so every consumer sees the same
        // bookmark set.
        single { PodcastDestinationApi(get()) }
        single { BookmarkToggleUsecase() }
        // Each request gets a new paging source factory and a new use case. The use case's four
        // get() calls resolve its constructor parameters in order.
        factory { PodcastDetailPagePagingSource.Factory(get(), get()) }
        factory { GetDetailItemsUseCase(get(), get(), get(), get()) }
    },
)
