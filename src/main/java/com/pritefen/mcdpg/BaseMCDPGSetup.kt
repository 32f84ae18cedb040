package com.pritefen.mcdpg

import android.app.Application
import android.content.Context
import com.pritefen.R
import config.FeatureFlags
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueFeature
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGDefaultAuthProvider
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.common.data.AmaliaDestinationCommonDataModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor.Resource
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import org.koin.dsl.module
import app.auth.AuthSessionStore
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.MCDPGVideoDestinationAdProperties
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import stubs.push.PushTopicService
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationEnvironmentProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaOneTimeUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFeedbackCache
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaFavouritesRepository
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Sets the Amalia media SDK up for the app: the SDK's base modules (common compose, the modern
 * audio player, audio and its queue) plus the modules the app adds, registered in the SDK's Koin.
 */
open class BaseMCDPGSetup {
    open fun provideAmaliaCarModules(): List<AmaliaModule<*>> = emptyList()

    /** Who decides whether an item may play; by default everything may. */
    open fun provideAuthProvider(): MCDPGAuthProvider = MCDPGDefaultAuthProvider()

    private fun provideAmaliaBaseModules(context: Context): List<AmaliaModule<*>> = listOf(
        AmaliaCommonComposeModule { },
        AmaliaPlayerModernCoreModule { },
        AmaliaPlayerModernAudioModule(),
        AmaliaAudioModule(),
        AmaliaAudioQueueModule { it.features { feature { AmaliaAudioQueueFeature.AutoPlayNext } } },
        AmaliaDestinationPodcastDataModule { },
        AmaliaDestinationCommonDataModule { }, // moves to MCDPGSetup
        AmaliaDestinationCommonUiModule { }, // moves to MCDPGSetup
        // moves to MCDPGSetup (with its favourites flag)
        AmaliaDestinationPodcastUiModule(Resource(R.color.white), Resource(R.color.white), PodcastAssets.create()) {
            features {
                if (FeatureFlags.hasValue("FEATURE_LISTEN_LATER", "enabled")) {
                    feature { AmaliaDestinationPodcastUiFeature.Bookmark }
                }
            }
            titleFont = AmaliaModuleSettingsFont.Resource(R.font.brand_title)
            bodyFont = AmaliaModuleSettingsFont.Resource(R.font.hind_regular)
            toolbarText = context.getString(R.string.podcasts_destination_tab_toolbar)
            toolbarImage = R.drawable.nupodcastheader
            premiumLabelInline = R.drawable.plusabo
            premiumLabelList = R.drawable.plusabo
        },
        AmaliaDestinationGamesDataModule(BffEnvironment.Production("net.pellatix.brand.destentor")) { dynamicTouchPointsPreloaded = true }, // moves to MCDPGSetup
        AmaliaDestinationVideoDataModule { isUserLoggedIn = { AuthSessionStore.isLoggedIn } }, // moves to MCDPGSetup
        AmaliaDestinationVideoUiModule(MCDPGVideoMountpoint.PLAY, { videoAdProperties(AdPropertiesSource().create()) }) { // moves to MCDPGSetup
            primaryBrandColor = Resource(R.color.white)
            secondaryBrandColor = Resource(R.color.white)
            feedbackIcon = R.drawable.icon_flag
            toolbarImage = R.drawable.nutv_header
        },
    )

    private fun videoAdProperties(properties: AdProperties) = MCDPGVideoDestinationAdProperties(
        properties.adUnitId(), properties.customTargeting(), properties.adSizes(), properties.pageType(),
    )

    fun setup(application: Application) {
        AmaliaLifecycle.register(application)
        val hostModule = module {
            single { AmaliaSdkSettings(AmaliaSdkLocale.NL) { audioBaseUrl } }
            single { provideAuthProvider() }
            // The SDK's network, favourites, messaging and crash reporting pieces that its destinations share.
            single(AmaliaKoinQualifierNetwork.apiLenientJson) { Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true } }
            single { MyChannelsBrandHeaderInterceptor(application.packageName) }
            single { AmaliaKtorClientFactory() }
            single { VideoDestinationEnvironmentProvider { videoBaseUrl } }
            single { AmaliaFavouritesRepository() }
            single { MCDPGPlatformMessageHandler { log("Amalia message $it") } }
            single { AmaliaVideoFeedbackCache() }
            single { AmaliaOneTimeUseCase(application) }
            single<MCDPGPushSubscriptionProvider> { PushTopicService() }
        }
        AmaliaKoinContext.instance.register(application, hostModule, provideAmaliaBaseModules(application) + provideAmaliaCarModules())
    }

    companion object {
        /** The audio server's address (the setting through which tests point the SDK at the local stand-in). */
        var audioBaseUrl: String = "https://audio.example/"

        /** The video destination's server (tests point it at the local stand-in). */
        var videoBaseUrl: String = "https://video.example/"
    }
}
