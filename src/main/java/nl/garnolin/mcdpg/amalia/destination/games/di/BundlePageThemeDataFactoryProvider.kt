/*
 * Builds a BundlePageThemeData.Factory from the Koin scope it is called with, handing it the
 * bundle-page screen-size dimension provider resolved from that scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BundlePageThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        // Koin throws here if the scope cannot resolve a BundlePageScreenSizeDimensionProvider, so
        // no factory is built in that case.
        val pageDimensionProvider = scope.get<BundlePageScreenSizeDimensionProvider>()
        return BundlePageThemeData.Factory(
            pageDimensionProvider = pageDimensionProvider
        )
    }
}
