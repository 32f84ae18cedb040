/*
 * Assembles a ThemeDataProvider from a theme data factory and the destination games settings, both
 * resolved by type from the Koin scope that invokes this definition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ThemeDataProviderFactoryDefinition : Function2<Scope, ParametersHolder, ThemeDataProvider> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ThemeDataProvider =
        ThemeDataProvider(
            themeDataFactory = scope.get(),
            amaliaDestinationGamesSettings = scope.get()
        )
}
