/*
 * Declares the Koin definitions that build the modern audio player, with resolution done lazily
 * when a dependency is first requested through get. The single entries each yield one instance per
 * Koin container, so every player built from this graph sees the same owner holder, state machine
 * pool, media controller fetcher and holder, and playback speed repository. The factory entries
 * are rebuilt on every request. AudioPlayerFactory pulls in ConnectedAudioPlayerFactory, which
 * pulls in PlayableMediaControllerFactory, so one request creates that whole chain fresh while
 * reusing the shared singles underneath.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics.AudioPlayerMonitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.ConnectedAudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AudioPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.MediaControllerFetcher
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SharedMediaControllerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback.MediaSessionCallbackDelegateRegistry
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.LocalAudioPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer.AmaliaAudioPlayerModernTrackingStateObserver
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module

/**
 * Koin module responsible for providing audio player related classes.
 */
val playerModule =
    module {
        // Kept as a single because PlayableMediaControllerFactory and
        // LocalAudioPlayerCoordinatorFactory both receive it; two instances would split their
        // shared state.
        single { AudioSharedPlayerOwnerHolder() }

        single { AmaliaCurrentAudioPlayerProvider() }

        // Rebuilt on each request, and it resolves the unqualified CoroutineDispatcher binding
        // rather than the main-dispatcher qualifier used further down.
        factory {
            AudioPlayerProgressTicker(
                coroutineDispatcher = get(),
                audioPlayerController = get(),
            )
        }

        // Arguments are positional, so their order must match the constructor's parameter order.
        factory {
            PlayableMediaControllerFactory(
                get<AudioSharedPlayerOwnerHolder>(),
                get<AmaliaAudioPlayableMediaItemMapper>(),
            )
        }

        // One pool serves every connected player made by ConnectedAudioPlayerFactory.
        single {
            AmaliaAudioPlayerStateMachinePool(
                mainStateMachineFactory = get<AmaliaAudioPlayerStateMachineFactory>(),
                historyStateObserverFactory = get<PersistHistoryStateObserverFactory>(),
                trackingObserverFactory = get<AmaliaAudioPlayerModernTrackingStateObserver.Factory>(),
            )
        }

        // Both it and AudioPlayerFactory must receive the dispatcher registered under the
        // mainDispatcher qualifier; without that definition, get throws at resolution time.
        factory {
            ConnectedAudioPlayerFactory(
                playableMediaControllerFactory = get<PlayableMediaControllerFactory>(),
                coroutineDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                audioPlayerStateMachinePool = get<AmaliaAudioPlayerStateMachinePool>(),
            )
        }

        // Koin resolution fails at runtime unless a Context definition is loaded in the same
        // container.
        single<MediaControllerFetcher> {
            MediaControllerFetcher(
                androidApplicationContext = get<Context>(),
                audioPlayerMonitor = get<AudioPlayerMonitor>(),
            )
        }

        // Wraps the single fetcher, so every AudioPlayerFactory shares this one holder.
        single {
            SharedMediaControllerHolder(
                mediaControllerFetcher = get<MediaControllerFetcher>(),
            )
        }

        factory {
            AudioPlayerFactory(
                sharedMediaControllerHolder = get<SharedMediaControllerHolder>(),
                connectedAudioPlayerFactory = get<ConnectedAudioPlayerFactory>(),
                mainDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            )
        }

        // Positional arguments again; it shares the owner holder singleton with
        // PlayableMediaControllerFactory.
        factory {
            LocalAudioPlayerCoordinatorFactory(
                get<AudioSharedPlayerOwnerHolder>(),
                get<AudioPlayerFactory>(),
            )
        }

        // A single, so every caller reads and writes the same repository instance.
        single<AudioPlaybackSpeedRepository> {
            AudioPlaybackSpeedRepository(
                context = get<Context>(),
            )
        }
    }

/**
 * Koin module providing the [MediaSessionCallbackDelegateRegistry].
 */
val sessionCallbackModule =
    module {
        // Kept in a separate module, so it is only available when this module is loaded too.
        single { MediaSessionCallbackDelegateRegistry() }
    }
