/*
 * Builds a HomeNewsItemsThemeData.Factory from three scope lookups: a font factory, a color
 * factory and the news-item dimensions factory. The last one is itself built by
 * HomeNewsItemDimensionsThemeDataFactoryProvider, so this theme layers fonts and colors over the
 * screen-size-dependent dimensions.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeNewsItemsThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        // The lookups run in the order written, and Koin throws on the first one it cannot
        // resolve.
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        val colorFactory = scope.get<ColorFactory>()
        // The lookup is by the Factory type, so it works only if
        // HomeNewsItemDimensionsThemeDataFactoryProvider's result is registered in Koin under that
        // type.
        val newsItemDimensionsFactory = scope.get<HomeNewsItemDimensionsThemeData.Factory>()

        return HomeNewsItemsThemeData.Factory(
            fontFamilyFactory = fontFamilyFactory,
            colorFactory = colorFactory,
            homeNewsItemDimensionsFactory = newsItemDimensionsFactory
        )
    }
}
