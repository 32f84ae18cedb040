/*
 * Builds a HomeShortBundlesThemeData.Factory around a HomeShortBundlesDimensionsThemeData.Factory
 * resolved from the given Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeShortBundlesThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        // The dimensions factory is looked up by its Factory type, so its own definition in Koin
        // decides which screen-size data the short-bundles theme receives.
        val homeShortBundlesDimensionsFactory = scope.get<HomeShortBundlesDimensionsThemeData.Factory>()

        return HomeShortBundlesThemeData.Factory(
            homeShortBundlesDimensionsFactory = homeShortBundlesDimensionsFactory
        )
    }
}
