/*
 * Turns player signals for one audio item into tracking events and hands them to the tracking
 * dispatcher. Every event follows the same path: a fresh builder with the AudioPlayer origin and
 * default parameters, then content or error parameters, then build, conversion by
 * toMCDPGTrackingEvent and dispatch. The tracking key is computed once from mediaId and
 * playbackType and reused for each event's external properties. The nested Factory supplies a new
 * session id whenever none is passed in.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaExternalTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

/**
 * sessionId is fixed for the reducer's lifetime, so every event it sends carries the same
 * player_session_id.
 */
internal class AmaliaAudioPlayerModernResolverTrackingReducer(
    private val mediaId: String,
    private val playbackType: PlaybackType,
    private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
    private val dispatcher: MCDPGTrackingDispatcher,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
    private val sessionId: String,
) {
    /**
     * Computed once during construction, so every event for this reducer uses the same key for its
     * external properties.
     */
    private val trackingKey = trackingKeyFactory.create(mediaId = mediaId, playbackType = playbackType)

    /**
     * A new builder is made per event, so parameters from one event never carry into the next, and
     * the external properties are read again for each event.
     */
    private fun createDefaultEventBuilder(eventName: AmaliaPlayerTrackingEventName): AmaliaAudioPlayerModernResolverTrackingEventBuilder {
        val eventBuilder = AmaliaAudioPlayerModernResolverTrackingEventBuilder(
            name = eventName,
            sessionId = sessionId,
            externalPropertiesProvider = AmaliaExternalTrackingPropertiesProvider(trackingKey),
            trackingSceneProvider = trackingSceneProvider,
        )
        eventBuilder.withOrigin(AmaliaTrackingEventOrigin.AudioPlayer)
        eventBuilder.withDefaultParameters(playbackType)

        return eventBuilder
    }

    private fun dispatch(event: AmaliaPlayerTrackingEvent) {
        dispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * A PlayerError event carries the defaults, the content parameters and the exception's error
     * code.
     */
    private fun onFatalError(amaliaException: AmaliaException) {
        val event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerError)
            .withPlayerContent()
            .withPlayerError(amaliaException)
            .build()

        dispatch(event)
    }

    // region Events
    fun onAmaliaException(amaliaException: AmaliaException) {
        // Non-fatal exceptions produce no event at all.
        if (amaliaException.isFatal) {
            onFatalError(amaliaException)
        }
    }

    /**
     * A PlayerLoaded event carries the defaults and content parameters but no error id.
     */
    fun onInitPlayer() {
        val event = createDefaultEventBuilder(AmaliaPlayerTrackingEventName.PlayerLoaded)
            .withPlayerContent()
            .build()

        dispatch(event)
    }
    // endregion

    class Factory(
        private val dispatcher: MCDPGTrackingDispatcher,
        private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
        private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
        private val sessionIdFactory: AmaliaPlayerModernSessionIdProvider,
    ) {
        /**
         * A non-null sessionId is kept as given; for null, sessionIdFactory.new() supplies a fresh
         * one, so two reducers created with null get separate sessions.
         */
        fun create(
            mediaId: String,
            sessionId: String?,
            playbackType: PlaybackType,
        ) = AmaliaAudioPlayerModernResolverTrackingReducer(
            mediaId = mediaId,
            playbackType = playbackType,
            trackingKeyFactory = trackingKeyFactory,
            dispatcher = dispatcher,
            trackingSceneProvider = trackingSceneProvider,
            sessionId = sessionId ?: sessionIdFactory.new(),
        )

        /**
         * A playable whose tracking parameters already hold a session id keeps it, so its events
         * join that existing session.
         */
        fun createForPlayable(playable: AmaliaAudioPlayable) = create(
            mediaId = playable.mediaId,
            sessionId = playable.trackingParameters.sessionId,
            playbackType = playable.type,
        )
    }
}
