/*
 * Assembles the module definitions for the car screen and for the games, podcast and video
 * destinations, overriding the two provider hooks of BaseMCDPGSetup. The destination list is
 * shaped by the boolean flags passed in, by one feature-flag lookup, by the selected backend
 * environment, and by the app's fonts, colors and drawables. Login state and user identity are
 * read from AuthSessionStore through lambdas. Navigation requests from the video module are routed
 * back into MainActivity's navigator. One games feedback launcher is shared by two games modules.
 */
package com.pritefen.mcdpg

import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import app.auth.AuthSessionStore
import com.pritefen.MainActivity
import com.pritefen.R
import config.FeatureFlags
import feedback.VideoFeedbackLauncher
import games.DeeplinkUrlLauncher
import games.GamesFeedbackLauncher
import games.GamesThemesProvider
import navigation.DeeplinkHandler
import nl.garnolin.mcdpg.amalia.car.data.AmaliaCarDataModule
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiFeature
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiModule
import nl.garnolin.mcdpg.amalia.destination.common.data.AmaliaDestinationCommonDataModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.MCDPGVideoDestinationAdProperties
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationExternalRouter
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/**
 * Keep tells the shrinker to retain this class and its name.
 */
@Keep
class MCDPGSetup : BaseMCDPGSetup() {
    fun createVideoDestinationAdProperties() =
        AdPropertiesSource().create().toVideoDestinationAdProperties()

    /**
     * Copies each AdProperties accessor result into the same-named
     * MCDPGVideoDestinationAdProperties field.
     */
    private fun AdProperties.toVideoDestinationAdProperties() = MCDPGVideoDestinationAdProperties(
        adUnitId = this.adUnitId(),
        customTargeting = this.customTargeting(),
        adSizes = this.adSizes(),
        pageType = this.pageType(),
    )

    /**
     * The car setup has a UI module whose only feature is RadioTab, and a data module left at its
     * defaults.
     */
    override fun provideAmaliaCarModules(): List<AmaliaModule<*>> {
        return listOf(
            AmaliaCarUiModule {
                features {
                    feature { AmaliaCarUiFeature.RadioTab }
                }
            },
            AmaliaCarDataModule { }
        )
    }

    override fun provideAmaliaDestinationModules(
        context: Context,
        gameDeeplinkProvider: DeeplinkHandler,
        isFavouritePodcastsEnabled: Boolean,
        isFavouriteVideosEnabled: Boolean,
        isGamesDestinationFeedbackEnabled: Boolean,
        isGamesPushSubscriptionEnabled: Boolean,
        isLiveSportEnabled: Boolean,
        isVideoFeedbackEnabled: Boolean,
        isVideoPushSubscriptionEnabled: Boolean
    ): List<AmaliaModule<*>> {
        // The `when` is used as an expression, so it must cover every Environment value. Adding an
        // environment without a branch here fails compilation. Both branches pass the same
        // identifier and differ only in the BffEnvironment type.
        val bffEnvironment = when (EnvironmentHolder.environment) {
            EnvironmentHolder.Environment.Prod ->
                BffEnvironment.Production("net.pellatix.brand.destentor")

            EnvironmentHolder.Environment.Acc ->
                BffEnvironment.Acceptance("net.pellatix.brand.destentor")
        }

        val gamesFeedbackLauncher =
            if (isGamesDestinationFeedbackEnabled) GamesFeedbackLauncher() else null

        // Themes are fetched once here and reused for the module constructors below.
        val gamesThemes = GamesThemesProvider.gamesThemes()
        val playerThemes = GamesThemesProvider.playerThemes()

        return listOf(
            // --- Common ---
            AmaliaDestinationCommonDataModule { },
            AmaliaDestinationCommonUiModule {
                spacingProvider = IconPainter(context.resources)
            },

            // --- GAMES ---
            AmaliaDestinationGamesDataModule(bffEnvironment) {
                // Touch-point preloading is fixed on. The other two games data switches mirror the
                // caller's flags.
                dynamicTouchPointsPreloaded = true
                feedbackRequestEnabled = isGamesDestinationFeedbackEnabled
                pushNotificationSubscriptionEnabled = isGamesPushSubscriptionEnabled
            },
            AmaliaDestinationGamesPlayerModule(
                playerThemes,
                { AuthSessionStore.userInfo?.sub },
            ) {
                // The player module also receives a lambda that reads the session's subject each
                // time it runs. It yields null when no user info is stored, so later logins are
                // picked up without rebuilding the module.
                feedbackLauncher = gamesFeedbackLauncher
            },
            AmaliaDestinationGamesModule(gamesThemes) {
                feedbackLauncher = gamesFeedbackLauncher
                // Game URLs are opened through the DeeplinkHandler supplied by the caller.
                urlLauncher = DeeplinkUrlLauncher(gameDeeplinkProvider)
            },

            // --- PODCASTS ---
            AmaliaDestinationPodcastDataModule { },
            AmaliaDestinationPodcastUiModule(
                AmaliaModuleSettingsColor.Resource(R.color.white),
                AmaliaModuleSettingsColor.Resource(R.color.white),
                PodcastAssets.create()
            ) {
                // Features are added only when their condition holds. If neither condition holds,
                // the podcast UI gets no optional features.
                features {
                    // Bookmarking is only offered while the listen-later flag is enabled
                    if (FeatureFlags.hasValue("FEATURE_LISTEN_LATER", "enabled")) {
                        feature { AmaliaDestinationPodcastUiFeature.Bookmark }
                    }

                    // Favourites depends on the caller's flag, not on FeatureFlags.
                    if (isFavouritePodcastsEnabled) {
                        feature { AmaliaDestinationPodcastUiFeature.Favourites }
                    }
                }

                titleFont = AmaliaModuleSettingsFont.Resource(R.font.brand_title)
                bodyFont = AmaliaModuleSettingsFont.Resource(R.font.hind_regular)
                // The toolbar text is resolved from the context once, when this list is built.
                toolbarText = context.getString(R.string.podcasts_destination_tab_toolbar)
                toolbarImage = R.drawable.nupodcastheader
                premiumLabelInline = R.drawable.plusabo
                premiumLabelList = R.drawable.plusabo
            },

            // --- VIDEOS ---
            AmaliaDestinationVideoDataModule {
                // The lambda re-reads AuthSessionStore on every invocation, so the video data
                // module always sees the current login state.
                isUserLoggedIn = { AuthSessionStore.isLoggedIn }
            },
            AmaliaDestinationVideoUiModule(
                MCDPGVideoMountpoint.PLAY,
                this::createVideoDestinationAdProperties
            ) {
                // The second Resource argument is a font weight. The body family pairs six font
                // files with weights from 100 to 900, so a request for weight 500 can map to
                // hind_medium.
                titleFont = AmaliaModuleSettingsFont.Resource(R.font.brand_title, 400)
                bodyFont =
                    AmaliaModuleSettingsFont.Family(
                        listOf(
                            AmaliaModuleSettingsFont.Resource(R.font.hind_thin, 100),
                            AmaliaModuleSettingsFont.Resource(R.font.hind_extralight, 200),
                            AmaliaModuleSettingsFont.Resource(R.font.hind_regular, 400),
                            AmaliaModuleSettingsFont.Resource(R.font.hind_medium, 500),
                            AmaliaModuleSettingsFont.Resource(R.font.hind_bold, 700),
                            AmaliaModuleSettingsFont.Resource(R.font.hind_black, 900)
                        )
                    )
                // Primary and secondary brand colors are both white here.
                primaryBrandColor = AmaliaModuleSettingsColor.Resource(R.color.white)
                secondaryBrandColor = AmaliaModuleSettingsColor.Resource(R.color.white)
                feedbackIcon = R.drawable.icon_flag
                toolbarImage = R.drawable.nutv_header
                premiumIcon = R.drawable.plusabo

                // With video feedback off, no launcher is supplied, mirroring the games feedback
                // handling.
                feedbackLauncher =
                    if (isVideoFeedbackEnabled)
                        VideoFeedbackLauncher()
                    else
                        null

                // Both navigation calls do nothing when the activity is not a MainActivity or its
                // navigator() returns null.
                router = object : MCDPGVideoDestinationExternalRouter {
                    override fun openPodcastDestination(activity: Activity) {
                        (activity as? MainActivity)?.navigator()?.navigate(R.id.podcast_tab)
                    }

                    // The show id travels in the navigation bundle under the key "showId" for the
                    // destinationPodcastShow target.
                    override fun openPodcastShow(activity: Activity, id: String) {
                        (activity as? MainActivity)?.navigator()?.navigate(
                            R.id.destinationPodcastShow,
                            bundleOf("showId" to id)
                        )
                    }
                }

                // Each video feature is independent and tied to one caller flag. With all three
                // flags false, the list stays empty.
                features {
                    if (isLiveSportEnabled) {
                        feature { MCDPGVideoDestinationFeature.LIVE_SPORT }
                    }

                    if (isFavouriteVideosEnabled) {
                        feature { MCDPGVideoDestinationFeature.FAVOURITES }
                    }

                    if (isVideoPushSubscriptionEnabled) {
                        feature { MCDPGVideoDestinationFeature.PUSH_NOTIFICATIONS }
                    }
                }
            }
        )
    }
}
