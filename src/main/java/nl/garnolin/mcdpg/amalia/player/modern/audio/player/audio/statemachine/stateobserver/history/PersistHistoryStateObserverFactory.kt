/*
 * Builds one listener per playable that stores how much of the item is left to play. The storage
 * key is worked out once, when the listener is made: articles use a key from the key provider, and
 * every other playback type uses the media id as it is. A Paused state stores duration minus
 * position, a Completed state stores 0, and every other state is ignored.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history

import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getRemainingMillis

/** Saves the remaining time of a playable when it pauses or completes, so it resumes there. */
class PersistHistoryStateObserverFactory(
    private val repository: PlayerHistoryRepository,
    private val keyProvider: PlayerHistoryKeyProvider,
) {
    fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateListener {
        val key = if (playable.type == PlaybackType.Audio.Article) keyProvider.getKeyArticle(playable.mediaId) else playable.mediaId
        // For example, a pause at 600_000 of 1_800_000 ms stores 1_200_000; a completion always
        // stores 0 whatever the progress says.
        return AmaliaAudioPlayerStateListener { state ->
            when (val playback = state.playbackState) {
                is Content.Paused -> repository.saveRemaining(key, playback.progress.getRemainingMillis())
                is Content.Completed -> repository.saveRemaining(key, 0L)
                else -> Unit
            }
        }
    }
}
