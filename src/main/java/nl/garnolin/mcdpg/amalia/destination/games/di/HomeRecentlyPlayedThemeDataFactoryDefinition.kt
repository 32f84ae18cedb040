/*
 * Builds a HomeRecentlyPlayedThemeData.Factory whose only dependency, the recently played
 * dimensions factory, is pulled from the same Koin scope during resolution.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeRecentlyPlayedThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, HomeRecentlyPlayedThemeData.Factory> {
    /**
     * The ParametersHolder is ignored, so callers cannot override the dimensions factory with
     * injection parameters.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): HomeRecentlyPlayedThemeData.Factory =
        HomeRecentlyPlayedThemeData.Factory(
            recentlyPlayedDimensionsFactory = scope.get()
        )
}
