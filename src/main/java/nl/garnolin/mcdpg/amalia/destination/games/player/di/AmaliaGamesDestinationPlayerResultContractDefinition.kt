/*
 * Koin definition that builds the player result contract around the
 * AmaliaGamesDestinationPlayerFactory resolved from the same scope. That factory's own definition
 * must therefore be reachable from the scope before this contract can be resolved.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AmaliaGamesDestinationPlayerResultContractDefinition :
    (Scope, ParametersHolder) -> AmaliaGamesDestinationPlayerResultContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AmaliaGamesDestinationPlayerResultContract(
        destination = scope.get<AmaliaGamesDestinationPlayerFactory>(),
    )
}
