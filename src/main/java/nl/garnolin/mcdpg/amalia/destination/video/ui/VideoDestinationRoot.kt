/*
 * Composes the root screen of the video destination. Its collaborators come from the Koin
 * container unless the caller passes them. From the settings and the route it derives theme data,
 * icons, spacing and a starting backstack, then wraps the router in a stack of providers. Each
 * enclosing layer supplies one thing (device size, device info, feature flags, locale, banner
 * images, column count and theme), so all of them are readable inside VideoDestinationRouter. A
 * snackbar host backed by LocalAmaliaSnackbarHostState is laid over the router in the same Box.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.toComposeColor
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSizeProvider
import nl.garnolin.mcdpg.amalia.common.compose.font.toFontFamily
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiSettings
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.observeSpacingProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.featureprovider.VideoDestinationFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.BannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.LocalBannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.VideoDestinationColumnCountProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationBackstackGenerator
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationLinkParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationNavActionParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationPageConfigParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationRouter
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons.VideoDestinationIcons
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter

/**
 * Every parameter after onFinish defaults to a lookup in AmaliaKoinContext's Koin instance,
 * evaluated when the function is called, so passing an argument replaces that lookup for it;
 * reselect and onFinish are handed unchanged to the router.
 */
@Composable
public fun VideoDestinationRoot(
    reselect: Flow<Unit>,
    route: MCDPGVideoDestinationRoute,
    onFinish: () -> Unit,
    browserIntentRouter: BrowserIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    commonSettings: AmaliaDestinationCommonUiSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    destinationSettings: AmaliaDestinationVideoUiSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    imageProvider: BannerImageProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    linkParser: VideoDestinationLinkParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    navActionParser: VideoDestinationNavActionParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    pageConfigParser: VideoDestinationPageConfigParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    sdkSettings: AmaliaSdkSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    stringProvider: StringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    // Rebuilt on each composition, so a change in system dark mode reaches the theme; each
    // optional setting goes through ?. so a missing font or brand color reaches createThemeData as
    // null instead of being converted.
    val themeData = ThemeProvider.createThemeData(
        isDarkMode = isSystemInDarkTheme(),
        titleFont = destinationSettings.titleFont?.toFontFamily(),
        textFont = destinationSettings.bodyFont?.toFontFamily(),
        primaryColor = destinationSettings.primaryBrandColor?.toComposeColor(),
        secondaryColor = destinationSettings.secondaryBrandColor?.toComposeColor()
    )
    // Keyed on route: recompositions with an equal route reuse the stored backstack, while a new
    // route value builds a fresh one from the parser's default config.
    val startingBackstack = remember(route) {
        VideoDestinationBackstackGenerator.createBackstack(pageConfigParser.defaultConfig, route)
    }
    // Read here, outside the nested providers, so the host below shows the snackbar state supplied
    // by the caller's composition.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    // Built from the three icon settings on each composition and handed to Theme below.
    val destinationIcons = VideoDestinationIcons(
        liveIcon = destinationSettings.liveIcon,
        feedbackIcon = destinationSettings.feedbackIcon,
        premiumIcon = destinationSettings.premiumIcon
    )
    // Observed as composable state, so a change coming from the spacing provider recomposes this
    // root and passes the new spacing to Theme.
    val destinationSpacing = commonSettings.spacingProvider.observeSpacingProvider()
    // Only the provider object is created here; it is invoked inside CompositionLocalProvider, and
    // its result becomes the value of LocalVideoDestinationColumnCount.
    val columnCountProvider = VideoDestinationColumnCountProvider()

    // Outermost layers come first: device size and device info wrap everything, then the feature
    // set from settings, so all of them are visible to the locals, the theme and the router
    // inside.
    AmaliaDeviceSizeProvider {
        AmaliaDeviceInfoProvider {
            VideoDestinationFeatureProvider(destinationSettings.features) {
                CompositionLocalProvider(
                    LocalLocaleProvider provides sdkSettings.amaliaLocale,
                    LocalBannerImageProvider provides imageProvider,
                    LocalVideoDestinationColumnCount provides columnCountProvider()
                ) {
                    // Theme receives the string provider, icons and observed spacing together with
                    // the theme data.
                    Theme(
                        themeData = themeData,
                        stringProvider = stringProvider,
                        destinationIcons = destinationIcons,
                        spacingProvider = destinationSpacing
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Box children draw in declaration order, so the router is drawn first
                            // and the snackbar host declared after it draws on top.
                            VideoDestinationRouter(
                                reselect = reselect,
                                router = browserIntentRouter,
                                startingBackstack = startingBackstack,
                                customNavRouter = destinationSettings.router,
                                linkParser = linkParser,
                                pageConfigParser = pageConfigParser,
                                navActionParser = navActionParser,
                                onFinish = onFinish
                            )
                            // Modifiers apply in order: the host is aligned to the bottom centre,
                            // then padded by 10 dp, then by platform spacing, then by the
                            // navigation bar insets, which keeps snackbars clear of the system
                            // navigation bar.
                            SnackbarHost(
                                hostState = snackbarHostState,
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(10.dp)
                                    .amaliaPlatformSpacing()
                                    .navigationBarsPadding(),
                                snackbar = { snackbarData -> Snackbar(snackbarData) }
                            )
                        }
                    }
                }
            }
        }
    }
}
