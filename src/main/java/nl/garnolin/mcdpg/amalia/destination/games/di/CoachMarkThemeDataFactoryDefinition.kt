/*
 * Builds a CoachMarkThemeData.Factory for Koin, taking its font family and color factories from
 * the calling scope by their parameter types; the passed ParametersHolder is never read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoachMarkThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, CoachMarkThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): CoachMarkThemeData.Factory =
        CoachMarkThemeData.Factory(
            fontFamilyFactory = scope.get(),
            colorFactory = scope.get()
        )
}
