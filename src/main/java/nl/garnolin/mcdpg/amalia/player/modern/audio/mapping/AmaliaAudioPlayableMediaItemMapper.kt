/*
 * Builds the Media3 item for a playable: its media id, stream URI and title, with artwork only
 * when an image URL is present.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.mapping

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

/** Turns a playable into the Media3 item that the session plays. */
class AmaliaAudioPlayableMediaItemMapper {
    fun map(playable: AmaliaAudioPlayable): MediaItem {
        val uri = Uri.parse(playable.url)
        // The media id is what the ownership checks compare. The URI is also copied into request
        // metadata, from which the service's session callback sets it on the item again.
        return MediaItem.Builder()
            .setMediaId(playable.mediaId)
            .setUri(uri)
            .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(uri).build())
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(playable.title)
                    .setArtworkUri(playable.imageUrl?.let(Uri::parse))
                    .build(),
            ).build()
    }
}
