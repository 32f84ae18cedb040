/*
 * Supplies a GameItemThemeData.Factory to Koin, wiring in color and font family factories looked
 * up in the resolving scope; named arguments make their order here irrelevant.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameItemThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, GameItemThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GameItemThemeData.Factory =
        GameItemThemeData.Factory(
            colorFactory = scope.get(),
            fontFamilyFactory = scope.get()
        )
}
