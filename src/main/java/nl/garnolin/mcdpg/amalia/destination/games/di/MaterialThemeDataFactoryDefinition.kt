/*
 * Creates a MaterialThemeData.Factory for Koin, giving it only a color factory resolved from the
 * scope; any injection parameters passed in are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MaterialThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, MaterialThemeData.Factory> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MaterialThemeData.Factory =
        MaterialThemeData.Factory(
            colorFactory = scope.get()
        )
}
