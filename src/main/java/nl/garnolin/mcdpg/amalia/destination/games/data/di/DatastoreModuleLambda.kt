package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module responsible for declaring dependencies to the DataStore wrappers,
 * each built on the shared AmaliaCacheDataStore.
 */
internal val datastoreModule =
    module {
        // A new wrapper per request; every constructor parameter must be declared in some loaded
        // Koin module.
        factoryOf(::FeedbackRequestStateDataStore)

        factoryOf(::GameStuckReportRequestDataStore)
    }
