/*
 * Builds a HomeFeaturedDimensionsThemeData.Factory, passing it the home-page screen-size dimension
 * provider resolved from the Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeFeaturedDimensionsThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        // The home-page news-item and playlists providers resolve this same provider type, so all
        // of them size themselves from one home-page dimension source.
        val pageSizeDimensionProvider = scope.get<HomePageScreenSizeDimensionProvider>()
        return HomeFeaturedDimensionsThemeData.Factory(
            pageSizeDimensionProvider = pageSizeDimensionProvider
        )
    }
}
