/*
 * Supplies a PushThemeData.Factory built around a color factory that Koin resolves from the scope
 * by type, leaving the ParametersHolder unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PushThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, PushThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PushThemeData.Factory =
        PushThemeData.Factory(
            colorFactory = scope.get()
        )
}
