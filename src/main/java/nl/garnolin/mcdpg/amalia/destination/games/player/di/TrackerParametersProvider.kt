/*
 * Wraps one player config as a Koin parameters definition, so a scope.get call can hand that
 * config to the resolved definition as its first parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Supplies the player config as injection parameters
internal class TrackerParametersProvider(private val config: GamePlayerConfig) : () -> ParametersHolder {
    override fun invoke() = parametersOf(config)
}
