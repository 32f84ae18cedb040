/*
 * Registers the modern audio player with the SDK. It needs the modules from
 * RequiredDependencies.audio() and does nothing on install or registration. Its work lies in the
 * Koin definitions, which combine the player and session-callback modules with the mapper, the
 * state-machine factory, the tracking and history observers, the monitor and the coordinator.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio

import android.content.Context
import dependencies.RequiredDependencies
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.player.modern.audio.di.playerModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.di.sessionCallbackModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics.AudioPlayerMonitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.LocalAudioPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver
import org.koin.dsl.module

/** The modern audio player: the shared Media3 player, its state machines and the session service's callback. */
class AmaliaPlayerModernAudioModule : AmaliaModule<AmaliaPlayerModernAudioModule.Settings>(Settings) {
    /**
     * Has no options, so one object serves as its settings.
     */
    object Settings : AmaliaModuleSettings

    override fun install(context: Context) {}

    override fun requiredDependencies() = RequiredDependencies.audio()

    override fun provideKoinModules() = listOf(
        playerModule,
        sessionCallbackModule,
        module {
            factory { AmaliaAudioPlayableMediaItemMapper() }
            factory { AmaliaAudioPlayerStateMachineFactory() }
            factory { AmaliaAudioPlayerModernTrackingStateObserver.Factory() }
            factory { AudioPlayerMonitor() }
            // single: one history repository is shared by every user; the factory definitions
            // build a new instance on each lookup.
            single { PlayerHistoryRepository(get()) }
            factory { PlayerHistoryKeyProvider() }
            factory { PersistHistoryStateObserverFactory(get(), get()) }
            // The coordinator is built on each lookup by a LocalAudioPlayerCoordinatorFactory
            // resolved from Koin, which must be defined in one of the loaded modules.
            factory<AudioPlayerCoordinator> { get<LocalAudioPlayerCoordinatorFactory>().create() }
        },
    )

    override fun onRegistered() {}
}
