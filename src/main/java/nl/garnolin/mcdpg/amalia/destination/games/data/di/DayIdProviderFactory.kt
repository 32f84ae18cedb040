/*
 * Koin factory function that builds a DayIdProvider, taking its settings from the resolving scope
 * rather than from the passed parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DayIdProviderFactory : Function2<Scope, ParametersHolder, DayIdProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): DayIdProvider = DayIdProvider(settings = scope.get())
}
