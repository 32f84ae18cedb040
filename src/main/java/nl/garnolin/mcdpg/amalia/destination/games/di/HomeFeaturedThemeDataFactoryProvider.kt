/*
 * Builds a HomeFeaturedThemeData.Factory on top of a HomeFeaturedDimensionsThemeData.Factory taken
 * from the Koin scope, so the featured theme is composed from another factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeFeaturedThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        // HomeFeaturedDimensionsThemeDataFactoryProvider builds this type, and it must be
        // registered under this type in Koin for the lookup to succeed.
        val featuredDimensionsFactory = scope.get<HomeFeaturedDimensionsThemeData.Factory>()

        return HomeFeaturedThemeData.Factory(
            homeFeaturedDimensionsFactory = featuredDimensionsFactory
        )
    }
}
