// Stand-in for the media SDK's ad video view on its older (legacy) player, which the game player shows
// its preroll and ad-break videos in. No ad network or video decoding can be had here: the view is a
// black surface whose PlayerManager plays each source as a silent ad of a set length.
package nl.garnolin.mcdpg.amalia.video.ui.view.ad

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource

class AdVideoView(context: Context) : FrameLayout(context) {
    val playerManager = PlayerManager()

    init {
        setBackgroundColor(Color.BLACK)
    }

    fun setSource(source: AdMediaSource) = playerManager.play(source)
}
