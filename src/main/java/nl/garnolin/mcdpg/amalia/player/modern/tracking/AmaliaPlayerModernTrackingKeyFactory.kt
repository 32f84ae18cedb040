package nl.garnolin.mcdpg.amalia.player.modern.tracking

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType

/** The key under which one item's player keeps its tracker properties. */
class AmaliaPlayerModernTrackingKeyFactory {
    fun create(mediaId: String, playbackType: PlaybackType): String = "${playbackType::class.simpleName}:$mediaId"
}
