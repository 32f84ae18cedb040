/*
 * Turns an episode id, or an episode, into an AmaliaAudioPlayable tagged as a podcast, with its
 * own tracking session id.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.podcast

import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.model.tracking.AmaliaTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Looks a podcast episode up and makes it playable. */
class PodcastPlayableFactory(
    private val repository: AmaliaPodcastEpisodeRepository,
    private val sessionIdProvider: AmaliaPlayerModernSessionIdProvider,
) {
    /**
     * The default session id is drawn anew on each call. A repository failure is returned as is,
     * and a found episode goes through the episode overload with the same session id.
     */
    suspend fun create(episodeId: String, sessionId: String = sessionIdProvider.new()): AmaliaResult<AmaliaAudioPlayable> =
        when (val result = repository.getEpisode(episodeId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(create(result.value, sessionId))
            is AmaliaResult.Failure -> result
        }

    /**
     * The share link is the episode's audio URL with its title as headline, so sharing points at
     * the audio file itself.
     */
    fun create(episode: AmaliaPodcastEpisode, sessionId: String = sessionIdProvider.new()) = AmaliaAudioPlayable(
        publicationId = episode.id,
        playbackType = PlaybackType.Audio.Podcast,
        duration = episode.duration,
        url = episode.audioUrl,
        imageUrl = episode.imageUrl,
        title = episode.title,
        shareInfo = ShareInfo(url = episode.audioUrl, headline = episode.title),
        trackingParameters = AmaliaTrackingParameters(sessionId = sessionId),
    )
}
