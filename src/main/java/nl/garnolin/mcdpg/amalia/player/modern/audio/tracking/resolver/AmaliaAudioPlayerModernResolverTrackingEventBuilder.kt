/*
 * Collects the name, origin and string parameters of one audio-player tracking event, then wraps
 * them in an AmaliaPlayerTrackingEvent. Callers chain the public with* methods, each of which
 * writes into the shared parameter map and returns the same builder, and call build last.
 * withDefaultParameters writes the base keys, reads the scene and the external properties at the
 * moment it runs, and ends with the external properties. Because later writes to a key replace
 * earlier ones, call order decides which value a key keeps.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.resolver

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaExternalTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider

internal class AmaliaAudioPlayerModernResolverTrackingEventBuilder(
    private val name: AmaliaPlayerTrackingEventName,
    private val sessionId: String,
    private val externalPropertiesProvider: AmaliaExternalTrackingPropertiesProvider,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider,
) {

    /**
     * Every with* method writes into this one map, and build passes it on as the event's
     * parameters; all values are strings, so flags and speeds are stored as text.
     */
    private val parameters = HashMap<String, String>()
    /**
     * Stays Undefined unless withOrigin runs before build.
     */
    private var origin: AmaliaTrackingEventOrigin = AmaliaTrackingEventOrigin.Undefined

    /**
     * Can be called at any point, and keys that no with* call has set are simply absent from the
     * event.
     */
    fun build() = AmaliaPlayerTrackingEvent(
        name = name,
        origin = origin,
        parameters = parameters,
    )

    /**
     * The external properties come last, but their two keys differ from every key written here, so
     * none of these defaults is replaced.
     */
    fun withDefaultParameters(playbackType: PlaybackType) = apply {
        parameters[Const.PropertyNameKey] = Const.PropertyNameValue
        parameters[Const.PlayerSessionIdKey] = sessionId
        // Only Audio.Radio gives "true"; any other playback type gives "false".
        parameters[Const.PlayerLiveBroadcastKey] = (playbackType == PlaybackType.Audio.Radio).toString()
        withAudioDefaultParameters()
        // The scene is read from the provider on each call, not cached, so it reflects the scene
        // at event time.
        parameters[Const.TrackingSceneKey] = trackingSceneProvider.getScene()
        parameters[Const.PlayerPlaybackSpeedKey] = DEFAULT_PLAYBACK_SPEED
        parameters[Const.PlayerSubtitlesEnabledKey] = "off"
        parameters[Const.PlayerBrandedContentKey] = false.toString()
        withExternalProperties()
    }

    private fun withAudioDefaultParameters() = apply {
        parameters[Const.PlayerStartingMethodKey] = Const.PlayerStartingMethodValue
    }

    /**
     * Each property is written only when it is non-null, so a missing value leaves its key out of
     * the event rather than storing a placeholder.
     */
    private fun withExternalProperties() = apply {
        val externalProperties = externalPropertiesProvider.getProperties()
        externalProperties.playerPlaybackMode?.let {
            parameters[Const.PlayerPlaybackModeKey] = it
        }
        externalProperties.articleId?.let {
            parameters[Const.ContentIdKey] = it
        }
    }

    fun withOrigin(origin: AmaliaTrackingEventOrigin) = apply {
        this.origin = origin
    }

    fun withPlayerContent() = apply {
        parameters[Const.PlayerContentIdKey] = Const.PlayerContentIdValue
        parameters[Const.PlayerContentTypeKey] = Const.PlayerContentTypeValue
    }

    /**
     * Only the numeric error code is recorded, converted to text; the exception's message is not
     * included.
     */
    fun withPlayerError(amaliaException: AmaliaException) = apply {
        parameters[Const.PlayerErrorIdKey] = amaliaException.errorCode.toString()
    }

    private object Const {
        const val PropertyNameKey = "player_version"
        const val PropertyNameValue = "Android Amalia SDK (2024.16.0)"

        const val PlayerSessionIdKey = "player_session_id"

        const val PlayerLiveBroadcastKey = "player_livebroadcast"

        const val PlayerStartingMethodKey = "player_starting_method"
        const val PlayerStartingMethodValue = "clicktoplay"

        const val TrackingSceneKey = "scene"

        const val PlayerPlaybackSpeedKey = "player_playback_speed"
        const val PlayerSubtitlesEnabledKey = "player_subtitles"

        const val PlayerBrandedContentKey = "player_branded_content"

        const val PlayerPlaybackModeKey = "player_playback_mode"

        const val ContentIdKey = "content_id"

        const val PlayerContentIdKey = "player_content_id"
        const val PlayerContentIdValue = ""

        const val PlayerContentTypeKey = "player_content_type"
        const val PlayerContentTypeValue = "audio"

        const val PlayerErrorIdKey = "player_error_id"
    }

    companion object {
        private const val DEFAULT_PLAYBACK_SPEED = "1.0"
    }
}
