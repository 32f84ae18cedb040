package com.pritefen.mcdpg

import android.app.Application
import android.content.Context
import config.FeatureFlags
import kotlinx.serialization.json.Json
import navigation.DeeplinkHandler
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueFeature
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationEnvironmentProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaOneTimeUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFeedbackCache
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaFavouritesRepository
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.dsl.module
import stubs.push.PushTopicService

/**
 * Sets the Amalia media SDK up for the app: the SDK's base modules (common compose, the modern
 * audio player, audio and its queue) plus the car and destination modules the app adds, registered
 * in the SDK's Koin.
 */
open class BaseMCDPGSetup {
    open fun provideAmaliaCarModules(): List<AmaliaModule<*>> = emptyList()

    /** The destinations (podcasts, videos, games and what they share), built with the app's feature flags. */
    open fun provideAmaliaDestinationModules(
        context: Context,
        gameDeeplinkProvider: DeeplinkHandler,
        isFavouritePodcastsEnabled: Boolean,
        isFavouriteVideosEnabled: Boolean,
        isGamesDestinationFeedbackEnabled: Boolean,
        isGamesPushSubscriptionEnabled: Boolean,
        isLiveSportEnabled: Boolean,
        isVideoFeedbackEnabled: Boolean,
        isVideoPushSubscriptionEnabled: Boolean
    ): List<AmaliaModule<*>> = emptyList()

    private fun provideAmaliaBaseModules(): List<AmaliaModule<*>> = listOf(
        AmaliaCommonComposeModule { },
        AmaliaPlayerModernCoreModule { },
        AmaliaPlayerModernAudioModule(),
        AmaliaAudioModule(),
        AmaliaAudioQueueModule { it.features { feature { AmaliaAudioQueueFeature.AutoPlayNext } } },
    )

    private fun isEnabled(flag: String) = FeatureFlags.hasValue(flag, "enabled")

    /** Registers the modules; [authProvider] decides whether an item may play. */
    fun setup(application: Application, authProvider: MCDPGAuthProvider, gameDeeplinkProvider: DeeplinkHandler) {
        AmaliaLifecycle.register(application)
        val hostModule = module {
            single { AmaliaSdkSettings(AmaliaSdkLocale.NL) { audioBaseUrl } }
            single { authProvider }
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
        val destinationModules = provideAmaliaDestinationModules(
            application,
            gameDeeplinkProvider,
            isFavouritePodcastsEnabled = isEnabled("FEATURE_FAVOURITE_PODCASTS"),
            isFavouriteVideosEnabled = isEnabled("FEATURE_FAVOURITE_VIDEOS"),
            isGamesDestinationFeedbackEnabled = isEnabled("FEATURE_GAMES_FEEDBACK"),
            isGamesPushSubscriptionEnabled = isEnabled("FEATURE_GAMES_PUSH"),
            isLiveSportEnabled = isEnabled("FEATURE_LIVE_SPORT"),
            isVideoFeedbackEnabled = isEnabled("FEATURE_VIDEO_FEEDBACK"),
            isVideoPushSubscriptionEnabled = isEnabled("FEATURE_VIDEO_PUSH"),
        )
        AmaliaKoinContext.instance.register(
            application, hostModule, provideAmaliaBaseModules() + provideAmaliaCarModules() + destinationModules
        )
    }

    companion object {
        /** The audio server's address (the setting through which tests point the SDK at the local stand-in). */
        var audioBaseUrl: String = "https://audio.example/"

        /** The video destination's server (tests point it at the local stand-in). */
        var videoBaseUrl: String = "https://video.example/"
    }
}
