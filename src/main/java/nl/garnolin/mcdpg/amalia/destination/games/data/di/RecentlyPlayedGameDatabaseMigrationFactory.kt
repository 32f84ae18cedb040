/*
 * Wires RecentlyPlayedGameDatabaseMigrationUsecase for Koin from six scope lookups: two DAOs, a
 * day id provider, an entity factory, reporting and an IO-qualified dispatcher. Each of these
 * types needs its own binding in the graph, or resolution fails when this factory runs.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition; the dispatcher is resolved with the IO dispatcher qualifier.
internal object RecentlyPlayedGameDatabaseMigrationFactory : Function2<Scope, ParametersHolder, RecentlyPlayedGameDatabaseMigrationUsecase> {

    /**
     * Named arguments tie each lookup to its constructor parameter, so reordering the
     * constructor's parameters does not change which lookup feeds which argument; unqualified gets
     * resolve by the parameter's declared type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RecentlyPlayedGameDatabaseMigrationUsecase = RecentlyPlayedGameDatabaseMigrationUsecase(
        recentlyPlayedGameDao = scope.get(),
        gamePublicationRecentlyPlayedDao = scope.get(),
        dayIdProvider = scope.get(),
        gamePublicationRecentlyPlayedEntityFactory = scope.get(),
        reporting = scope.get(),
        ioDispatcher = scope.get(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher)
    )
}
