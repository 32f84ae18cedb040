/*
 * Builds a CtaThemeData.Factory from a ColorFactory and a FontFamilyFactory, both resolved from
 * the Koin scope passed in.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CtaThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        // ColorFactoryProvider builds a ColorFactory, but this lookup works only if some
        // definition for that type is reachable from this scope.
        val colorFactory = scope.get<ColorFactory>()
        val fontFamilyFactory = scope.get<FontFamilyFactory>()

        return CtaThemeData.Factory(
            colorFactory = colorFactory,
            fontFamilyFactory = fontFamilyFactory
        )
    }
}
