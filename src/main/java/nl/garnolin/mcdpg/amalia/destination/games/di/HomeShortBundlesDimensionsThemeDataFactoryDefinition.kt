/*
 * Produces a HomeShortBundlesDimensionsThemeData.Factory, handing it the screen size dimension
 * provider resolved from the current Koin scope each time this definition is invoked.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeShortBundlesDimensionsThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, HomeShortBundlesDimensionsThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): HomeShortBundlesDimensionsThemeData.Factory =
        HomeShortBundlesDimensionsThemeData.Factory(
            screenSizeDimensionProvider = scope.get()
        )
}
