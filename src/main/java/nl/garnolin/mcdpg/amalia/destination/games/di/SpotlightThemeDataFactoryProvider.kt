/*
 * Builds a SpotlightThemeData.Factory from a ColorFactory, a FontFamilyFactory and a
 * ScreenSizeDimensionProvider, all resolved from the Koin scope passed in.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SpotlightThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        val colorFactory = scope.get<ColorFactory>()
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        // This is the shared ScreenSizeDimensionProvider type from the common compose package, not
        // one of the page-specific providers used elsewhere. Despite the local name, it is passed
        // to the factory as screenSizeDimensionProvider.
        val pageSizeDimensionProvider = scope.get<ScreenSizeDimensionProvider>()

        return SpotlightThemeData.Factory(
            colorFactory = colorFactory,
            fontFamilyFactory = fontFamilyFactory,
            screenSizeDimensionProvider = pageSizeDimensionProvider
        )
    }
}
