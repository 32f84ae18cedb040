/*
 * Creates a ToolbarThemeData.Factory for Koin, passing it font family and color factories taken
 * from the calling scope; the supplied ParametersHolder plays no part in construction.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ToolbarThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, ToolbarThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ToolbarThemeData.Factory =
        ToolbarThemeData.Factory(
            fontFamilyFactory = scope.get(),
            colorFactory = scope.get()
        )
}
