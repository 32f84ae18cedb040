// Stand-in for the video player SDK's media source (the video platform's player can't be had here):
// a production to play and how to start it. The stand-in player (MyChannelsPlayer.kt) plays it.
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

class MyChannelsMediaSource(val productionId: String = "") {
    data class PlaybackOptions(val playWhenPrepared: Boolean = false, val initialMutedState: Boolean = false)

    var playbackOptions = PlaybackOptions()

    class Factory {
        fun create(productionId: String) = MyChannelsMediaSource(productionId)
    }
}
