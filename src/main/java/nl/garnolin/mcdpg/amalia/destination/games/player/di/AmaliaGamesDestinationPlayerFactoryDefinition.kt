/*
 * Koin definition that builds a new AmaliaGamesDestinationPlayerFactory each time Koin invokes it;
 * it takes nothing from the scope and ignores the injection parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AmaliaGamesDestinationPlayerFactoryDefinition :
    (Scope, ParametersHolder) -> AmaliaGamesDestinationPlayerFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AmaliaGamesDestinationPlayerFactory()
}
