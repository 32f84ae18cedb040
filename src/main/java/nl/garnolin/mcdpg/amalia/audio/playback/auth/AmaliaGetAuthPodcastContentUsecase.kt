/*
 * Turns a podcast id into podcast auth content by asking the episode repository for the episode id
 * and wrapping that id, so callers get either the auth content or the repository's failure.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Use-case for getting the appropriate (auth) content for a podcast.
 */
internal class AmaliaGetAuthPodcastContentUsecase
    constructor(private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository) {
    suspend operator fun invoke(podcastId: String): AmaliaResult<MCDPGAudioAuthContent.Podcast> {
        // The when is an expression with no else branch, so it covers both result cases: a success
        // value becomes the id inside MCDPGAudioAuthContent.Podcast, and a Failure is returned
        // unchanged.
        return when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(MCDPGAudioAuthContent.Podcast(result.value))
            is AmaliaResult.Failure -> result
        }
    }
}
