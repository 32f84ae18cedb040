package nl.garnolin.mcdpg.amalia.audio.playback.intent

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.playback.ui.AmaliaAudioPlayerFragment
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AmaliaLaunchIntentsActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.model.tracking.AmaliaTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntent

/**
 * Creates intents for the playback of audio.
 */
class MCDPGAudioIntentFactory private constructor(
    private val overlayStyleFactory: AmaliaOverlayStyleFactory,
    private val trackingPropertiesProvider: AmaliaPodcastPlayerTrackingPropertiesProvider,
    private val sessionIdFactory: AmaliaPlayerModernSessionIdProvider,
    context: Context
) {
    companion object {
        /**
         * Every dependency is resolved from the Koin instance held by AmaliaKoinContext. The
         * tracking provider is created with Type.Player for both podcast and radio intents.
         */
        fun create() =
            MCDPGAudioIntentFactory(
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances")
                    .get<AmaliaPodcastPlayerTrackingPropertiesProvider.Factory>()
                    .create(AmaliaPodcastPlayerTrackingPropertiesProvider.Type.Player),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
            )
    }

    /**
     * Only the application context is kept, so an activity passed in as context is not retained by
     * this factory.
     */
    private val appContext = context.applicationContext

    /**
     * Creates an intent for opening playing a podcast.
     *
     * @param mcId The id of this podcast.
     * @param startMinified Whether to start the player playing the podcast minified.
     * @param isAuthCheckEnabled Whether authentication gating should be enabled before playing the podcast.
     * @return An intent for playing a podcast.
     */
    @Suppress("MagicNumber")
    fun createPodcastIntent(
        mcId: String,
        startMinified: Boolean,
        isAuthCheckEnabled: Boolean = true
    ): Intent {
        // Each call creates a new session id, so each podcast intent starts its own tracking
        // session.
        val sessionId = sessionIdFactory.new()
        val podcastIntent =
            PodcastIntent(mcId, AmaliaTrackingParameters(sessionId = sessionId))
        // Tracking is initialised when the intent is built, before any auth gate or playback, even
        // if the intent is never launched.
        trackingPropertiesProvider.onInit(mcId)
        val toPlay = AmaliaAuthAction.PlayPodcast(podcastIntent)
        val actionQueue = createActionQueue(toPlay, startMinified)

        // When the check is enabled, the gate receives the raw mcId. When it is disabled, the
        // action queue is launched directly.
        return if (isAuthCheckEnabled) {
            PodcastAuthGateActivity.newIntent(appContext, mcId, actionQueue)
        } else {
            AmaliaLaunchIntentsActivity.newIntent(appContext, actionQueue)
        }
    }

    /**
     * Creates an intent for opening playing a radio station.
     *
     * @param playable The [AmaliaAudioPlayable] to play.
     * @param startMinified Whether to start the player playing the radio station minified.
     * @return An intent for playing a radio station.
     */
    fun createRadioIntent(
        playable: AmaliaAudioPlayable,
        startMinified: Boolean
    ): Intent {
        val mediaId = playable.mediaId
        trackingPropertiesProvider.onInit(mediaId)
        // Radio always goes through the auth gate; there is no opt-out like podcasts have.
        return AmaliaAuthGateActivity.newIntent(
            appContext,
            MCDPGAudioAuthContent.Radio(mediaId),
            createActionQueue(
                AmaliaAuthAction.PlayRadio(playable),
                startMinified
            )
        )
    }

    private fun createActionQueue(playAction: AmaliaAuthAction, startMinified: Boolean): AmaliaAuthActionQueue {
        // The play action always comes first. The player activity is queued after it only for a
        // non-minified start, so a minified start queues just the play action.
        val actions = buildList {
            add(playAction)
            if (!startMinified) {
                add(
                    AmaliaAuthAction.StartIntent(
                        AmaliaAuthAction.StartIntent.Type.Activity,
                        createAudioPlayerIntent()
                    )
                )
            }
        }
        return AmaliaAuthActionQueue(actions)
    }

    /**
     * Creates an intent for opening the audio player.
     *
     * @return An intent for opening the audio player.
     */
    fun createAudioPlayerIntent() = AmaliaOverlayActivity.createIntent(
        appContext,
        AmaliaAudioPlayerFragment::class.java,
        style = overlayStyleFactory.getTabletAwareStyle()
    )
}
