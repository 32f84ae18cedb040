/*
 * Creates a DividerThemeData.Factory, which takes no constructor arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import kotlin.jvm.functions.Function2
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DividerThemeDataFactoryProvider : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any {
        // Nothing is read from the scope, and a new Factory is created on each invoke.
        return DividerThemeData.Factory()
    }
}
