/*
 * Builds a CarouselChipsThemeData.Factory whose only dependency, the FontFamilyFactory, is
 * resolved from the Koin scope passed in.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CarouselChipsThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        // The font factory comes from the calling scope, so scopes that resolve different
        // instances give different factories.
        val fontFamilyFactory = scope.get<FontFamilyFactory>()

        return CarouselChipsThemeData.Factory(
            fontFamilyFactory = fontFamilyFactory
        )
    }
}
