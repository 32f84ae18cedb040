/*
 * Koin definition returning a new FontFamilyFactory each time it is invoked; neither the scope nor
 * the injection parameters are used.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class FontFamilyFactoryDefinition : (Scope, ParametersHolder) -> FontFamilyFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FontFamilyFactory()
}
