/*
 * Koin definition that constructs a GamesDestinationPlayerAuthFactory with no arguments, ignoring
 * both scope and injection parameters, so it needs nothing else registered.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerAuthFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GamesDestinationPlayerAuthFactoryDefinition : (Scope, ParametersHolder) -> GamesDestinationPlayerAuthFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GamesDestinationPlayerAuthFactory()
}
