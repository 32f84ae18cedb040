/*
 * Produces a HomeRecentlyPlayedDimensionsThemeData.Factory from the scope's screen size dimension
 * provider, which must already be registered in Koin or resolution of this definition fails.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeRecentlyPlayedDimensionsThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, HomeRecentlyPlayedDimensionsThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): HomeRecentlyPlayedDimensionsThemeData.Factory =
        HomeRecentlyPlayedDimensionsThemeData.Factory(
            screenSizeDimensionProvider = scope.get()
        )
}
