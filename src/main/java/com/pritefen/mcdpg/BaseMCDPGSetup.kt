package com.pritefen.mcdpg

import android.app.Application
import app.auth.AuthSessionStore
import deeplink.DeeplinkUseCase
import games.DeeplinkUrlLauncher
import games.GamesFeedbackLauncher
import games.GamesThemesProvider
import kotlinx.coroutines.Dispatchers
import navigation.DeeplinkHandler
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import com.pritefen.R
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueFeature
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGDefaultAuthProvider
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor.Resource
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import org.koin.dsl.module

/**
 * Sets the Amalia media SDK up for the app: the SDK's base modules (common compose, the modern
 * audio player, audio and its queue) plus the modules the app adds, registered in the SDK's Koin.
 */
open class BaseMCDPGSetup {
    open fun provideAmaliaCarModules(): List<AmaliaModule<*>> = emptyList()

    /** Who decides whether an item may play; by default everything may. */
    open fun provideAuthProvider(): MCDPGAuthProvider = MCDPGDefaultAuthProvider()

    private fun provideAmaliaBaseModules(): List<AmaliaModule<*>> = listOf(
        AmaliaCommonComposeModule { },
        AmaliaPlayerModernCoreModule { },
        AmaliaPlayerModernAudioModule(),
        AmaliaAudioModule(),
        AmaliaAudioQueueModule { it.features { feature { AmaliaAudioQueueFeature.AutoPlayNext } } },
        AmaliaDestinationPodcastDataModule { },
        AmaliaDestinationPodcastUiModule(Resource(R.color.white), Resource(R.color.white), { }) { },
        AmaliaDestinationCommonUiModule { }, // moves to MCDPGSetup
        AmaliaDestinationGamesDataModule(BffEnvironment.Production("net.pellatix.brand.destentor")) { }, // moves to MCDPGSetup
        AmaliaDestinationGamesPlayerModule(GamesThemesProvider.playerThemes(), { AuthSessionStore.userInfo?.sub }) { feedbackLauncher = GamesFeedbackLauncher() }, // moves to MCDPGSetup
        AmaliaDestinationGamesModule(GamesThemesProvider.gamesThemes()) { feedbackLauncher = GamesFeedbackLauncher(); urlLauncher = DeeplinkUrlLauncher(DeeplinkHandler(Dispatchers.Main, Dispatchers.IO, DeeplinkUseCase())) }, // moves to MCDPGSetup
    )

    fun setup(application: Application) {
        AmaliaLifecycle.register(application)
        val hostModule = module {
            single { AmaliaSdkSettings(AmaliaSdkLocale.NL) { audioBaseUrl } }
            single { provideAuthProvider() }
        }
        AmaliaKoinContext.instance.register(application, hostModule, provideAmaliaBaseModules() + provideAmaliaCarModules())
    }

    companion object {
        /** The audio server's address (the setting through which tests point the SDK at the local stand-in). */
        var audioBaseUrl: String = "https://audio.example/"
    }
}
