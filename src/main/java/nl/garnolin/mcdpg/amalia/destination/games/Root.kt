package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavAction
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.navigation.Router
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The root composable of the games destination.
 *
 * It resolves the theme data, creates the backstack for the given route, provides a [Theme] for
 * all child composables and shows the backstack [Router] together with a snackbar host.
 *
 * @param route The initial destination root to show.
 * @param reselect A flow that emits an event when the root destination is reselected.
 * @param onFinish The callback invoked when the navigation has finished.
 * @param themeDataProvider The [ThemeDataProvider] that provides the theme data.
 * @param commonDestinationSettings The common settings for this destination, used to provide additional spacing.
 * @param backstackFactory The factory used to obtain a [NavAction] based on a destination root.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun Root(
    route: MCDPGGamesDestinationRoute,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
    themeDataProvider: ThemeDataProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    commonDestinationSettings: AmaliaDestinationCommonUiSettings =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    backstackFactory: NavigationDestinationBackstackFactory =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    // Theme data is looked up again on each recomposition with the current system dark mode, so
    // switching dark mode changes the colors without rebuilding the backstack.
    val themeData = themeDataProvider.getThemeData(isSystemInDarkTheme())
    // Keyed on route, so the backstack survives recompositions and is only recreated, dropping its
    // navigation history, when a different route is passed.
    val backstack = remember(route) { backstackFactory.createBackstack(route) }
    // The host state comes from the enclosing composition, so snackbars posted to that shared
    // state elsewhere appear in the host below.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    // Spacing is observed from the settings provider, so spacing changes reach every child through
    // the theme.
    Theme(
        themeData = themeData,
        strings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
        spacing = commonDestinationSettings.spacingProvider.observeSpacingProvider()
    ) {
        // The background is read from LocalThemeData inside Theme, so it follows the theme data
        // provided above rather than any outer theme.
        Box(
            modifier = Modifier
                .background(LocalThemeData.current.material.colors.background)
                .fillMaxSize()
                .semantics { testTagsAsResourceId = true },
            contentAlignment = Alignment.BottomCenter
        ) {
            Router(
                initialBackstack = backstack,
                reselect = reselect,
                onFinish = onFinish
            )
            // Declared after Router so that, within the Box, snackbars are drawn on top of the
            // navigation content.
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .padding(10.dp)
                    .amaliaPlatformSpacing()
                    .navigationBarsPadding()
            ) { snackbarData ->
                Snackbar(snackbarData = snackbarData)
            }
        }
    }
}
