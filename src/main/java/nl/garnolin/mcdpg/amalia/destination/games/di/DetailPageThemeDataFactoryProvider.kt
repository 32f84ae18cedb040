/*
 * Builds a DetailPageThemeData.Factory, passing it the detail-page screen-size dimension provider
 * resolved from the given Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DetailPageThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        // This is the detail-page provider type rather than the bundle or home page one, so each
        // page factory gets its own dimension source.
        val pageDimensionProvider = scope.get<DetailPageScreenSizeDimensionProvider>()
        return DetailPageThemeData.Factory(
            pageDimensionProvider = pageDimensionProvider
        )
    }
}
