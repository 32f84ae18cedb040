/*
 * Provides a TabsThemeData.Factory to Koin, resolving font family and color factories from the
 * scope; resolution throws if either has no registered definition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TabsThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, TabsThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): TabsThemeData.Factory =
        TabsThemeData.Factory(
            fontFamilyFactory = scope.get(),
            colorFactory = scope.get()
        )
}
