/*
 * Koin definition that creates an ErrorToastFactory from the Android Context and StringProvider
 * found in the scope. A Context binding must be reachable from that scope, and injection
 * parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ErrorToastFactoryDefinition : (Scope, ParametersHolder) -> ErrorToastFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ErrorToastFactory(
        context = scope.get<Context>(),
        stringProvider = scope.get<StringProvider>(),
    )
}
