// Stand-in for the video player SDK's media source (the video platform's player can't be had here):
// a production to play and how to start it. The stand-in player (MyChannelsPlayer.kt) plays it.
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

class MyChannelsMediaSource(val productionId: String = "") {
    var playbackOptions = PlaybackOptions()

    class Factory {
        fun create(productionId: String) = MyChannelsMediaSource(productionId)
    }
}
