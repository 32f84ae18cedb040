/*
 * Koin definition that assembles an ErrorSnackbarVisualsFactory from the scope's
 * AmaliaSnackbarVisualsFactory and StringProvider. Injection parameters are ignored, so what it
 * produces depends only on what the scope provides for those two types.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarVisualsFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ErrorSnackbarVisualsFactoryDefinition : (Scope, ParametersHolder) -> ErrorSnackbarVisualsFactory {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ErrorSnackbarVisualsFactory(
        snackbarVisualsFactory = scope.get<AmaliaSnackbarVisualsFactory>(),
        stringProvider = scope.get<StringProvider>(),
    )
}
