/*
 * Builds the podcast destination's root screen. It turns the injected settings (fonts, colors,
 * premium label images, features, spacing) into theme values and wraps the router in nested
 * providers, so every screen below can read them. The router gets the audio queue, the intent
 * factory, the tracking provider, the route's backstack, the reselect flow and the finish
 * callback. A snackbar host shares a Box with the router and uses the snackbar host state from the
 * composition local. Dependencies not passed by the caller come from the SDK's own Koin container.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.audio.queue.MCDPGAudioQueue
import nl.garnolin.mcdpg.amalia.common.compose.color.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeProvider
import nl.garnolin.mcdpg.amalia.common.compose.font.toFontFamily
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.PodcastDestinationColumnCountProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.PodcastDestinationFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.PodcastDestinationRouter
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.getSystemThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.PremiumLabelStyleProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Each defaulted parameter is looked up through the private koinInject only when the caller leaves
 * it out, so passing explicit instances bypasses the container for that dependency.
 */
@Composable
fun PodcastDestinationRoot(
    reselect: Flow<Unit>,
    route: MCDPGPodcastDestinationRoute,
    themeType: MCDPGPodcastDestinationThemeType?,
    onFinish: () -> Unit,
    sdkSettings: AmaliaSdkSettings = koinInject(),
    destinationSettings: AmaliaDestinationPodcastUiSettings = koinInject(),
    commonDestinationSettings: AmaliaDestinationCommonUiSettings = koinInject(),
    audioQueue: MCDPGAudioQueue = koinInject(),
    audioIntentFactory: MCDPGAudioIntentFactory = koinInject(),
    trackingPropertiesProvider: PodcastDestinationTrackingPropertiesProvider = koinInject(),
) {
    // Both fonts are optional: a null titleFont or bodyFont gives a null font family, and that
    // null goes unchanged into createThemeData.
    val titleFontFamily = destinationSettings.titleFont?.toFontFamily()
    val bodyFontFamily = destinationSettings.bodyFont?.toFontFamily()
    val primaryColor = destinationSettings.primaryColor.toComposeColor()
    val secondaryColor = destinationSettings.secondaryColor.toComposeColor()
    // An explicit themeType wins, and only a null one falls back to getSystemThemeType.
    val theme =
        ThemeProvider.createThemeData(
            themeType ?: getSystemThemeType(), titleFontFamily, bodyFontFamily, primaryColor, secondaryColor,
        )
    // Read in the caller's composition before the provider chain starts, so anything that posts to
    // LocalAmaliaSnackbarHostState shows its snackbar in the host below.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    val premiumLabelStyle =
        PremiumLabelStyleProvider.create(
            destinationSettings.premiumLabelListImage,
            destinationSettings.premiumLabelInlineImage,
        )
    // Unlike the parameters, the string provider can't be supplied by the caller and always comes
    // from Koin.
    val string = koinInject<StringProvider>()
    val destinationSpacing = commonDestinationSettings.spacingProvider.observeSpacingProvider()
    // Each provider wraps the next, so composition locals from outer providers are visible inside
    // inner ones and in the router; reordering them changes what each inner level can see.
    AmaliaDeviceSizeProvider {
        AmaliaDeviceInfoProvider {
            PodcastDestinationFeatureProvider(destinationSettings.features) {
                PodcastDestinationColumnCountProvider {
                    Theme(theme, premiumLabelStyle, string, destinationSpacing, sdkSettings.formatLocale) {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                            // Arguments are passed by position, so their order must match the
                            // router's parameter list; the last lambda is the router's only way to
                            // open My List.
                            PodcastDestinationRouter(
                                audioQueue,
                                audioIntentFactory,
                                trackingPropertiesProvider,
                                route.backstack,
                                reselect,
                                onFinish,
                                { navigateToMyList(destinationSettings) },
                            )
                            // Declared after the router inside the Box, so snackbars are drawn
                            // over the destination content, anchored at the bottom.
                            SnackbarHost(
                                hostState = snackbarHostState,
                                modifier = Modifier.align(Alignment.BottomCenter).padding(10.dp),
                            ) { snackbarData ->
                                Snackbar(snackbarData)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Opening My List goes to the navigator from the settings and does not push onto this
 * destination's backstack.
 */
private fun navigateToMyList(settings: AmaliaDestinationPodcastUiSettings) {
    settings.navigator.openMyList()
}

// Resolves an instance from the SDK's own Koin container.
private inline fun <reified T : Any> koinInject(): T =
    AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
