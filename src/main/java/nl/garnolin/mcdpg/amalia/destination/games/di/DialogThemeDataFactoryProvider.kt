/*
 * Builds a DialogThemeData.Factory from a ColorFactory and a FontFamilyFactory resolved from the
 * Koin scope, with the same dependencies as the CTA provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DialogThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        // Both lookups go through the same scope, and Koin throws on the first type it cannot
        // resolve, before the factory is constructed.
        val colorFactory = scope.get<ColorFactory>()
        val fontFamilyFactory = scope.get<FontFamilyFactory>()

        return DialogThemeData.Factory(
            colorFactory = colorFactory,
            fontFamilyFactory = fontFamilyFactory
        )
    }
}
