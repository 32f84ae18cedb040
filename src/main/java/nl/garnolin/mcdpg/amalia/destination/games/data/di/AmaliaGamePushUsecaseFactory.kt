/*
 * Supplies an AmaliaGamePushUsecase built from the push subscription provider and the games data
 * settings, both resolved from the Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider

// Koin definition: resolves the dependencies from the scope and builds the use case.
class AmaliaGamePushUsecaseFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Here the provider comes first and the settings second, the reverse of the settings-first
        // factories, because this constructor's positional parameters are ordered that way.
        return AmaliaGamePushUsecase(
            scope.get<MCDPGPushSubscriptionProvider>(),
            scope.get<AmaliaDestinationGamesDataSettings>()
        )
    }
}
