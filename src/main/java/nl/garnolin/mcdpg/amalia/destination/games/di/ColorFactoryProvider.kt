/*
 * Builds a ColorFactory around the Android Context resolved from the given Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import android.content.Context
import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ColorFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): Any {
        // The Context is passed unchanged as ColorFactory's only constructor argument.
        val appContext = scope.get<Context>()
        return ColorFactory(appContext)
    }
}
