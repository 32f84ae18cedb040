/*
 * Wires three Room-style databases into Koin: the legacy player-state and recently-played stores
 * and the games-destination store. Each database is a single, built once per Koin container from
 * androidContext() through its getInstance call. Each DAO is a factory that resolves its database
 * and asks it for the DAO on every injection, so all DAOs share one database instance. startKoin
 * must have set an Android context before any database is first resolved.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin module responsible for declaring dependencies to databases.
 */
internal val databaseModule =
    module {
        single<GamePlayerStateDatabase> {
            GamePlayerStateDatabase.getInstance(
                context = androidContext()
            )
        }

        factory<GamePlayerStateDao> {
            // Being a factory, each injection calls gamePlayerStateDao() again; only the database
            // behind it is created once.
            get<GamePlayerStateDatabase>().gamePlayerStateDao()
        }

        single<RecentlyPlayedGameDatabase> {
            RecentlyPlayedGameDatabase.getInstance(
                context = androidContext()
            )
        }

        factory<RecentlyPlayedGameDao> {
            get<RecentlyPlayedGameDatabase>().recentlyPlayedGameDao()
        }

        // The definition passed here runs on every resolution, producing a new instance each time.
        factory(definition = RecentlyPlayedGameDatabaseMigrationFactory)

        single<GamesDestinationDatabase> {
            GamesDestinationDatabase.getInstance(
                context = androidContext()
            )
        }

        factory<GamePublicationResultDao> {
            get<GamesDestinationDatabase>().gamePublicationResultDao()
        }

        factory<GamePublicationProgressDao> {
            get<GamesDestinationDatabase>().gamePublicationProgressDao()
        }

        factory<GamePublicationRecentlyPlayedDao> {
            get<GamesDestinationDatabase>().gamePublicationRecentlyPlayedDao()
        }

        // factoryOf fills every constructor parameter of
        // GamePublicationRecentlyPlayedEntityFactory with get(), so each parameter type must be
        // registered in a loaded module.
        factoryOf(::GamePublicationRecentlyPlayedEntityFactory)
    }
