/*
 * Shows a production's player as a full-width 16:9 embed through the SDK's embed wrapper, which
 * receives the production id as key, the view pool and a factory. The factory builds a Compose
 * view that plays the production's media source.
 */
package pelderio

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.AmaliaEmbedViewWrapper
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.ui.MyChannelsPlayer

/** The live video of a zone teaser: the production's player, its view kept in [embedViewPool] across recompositions. */
@Composable
fun IconPainter(productionId: String, playbackOptions: PlaybackOptions, embedViewPool: MCDPGEmbedViewPool, modifier: Modifier = Modifier) {
    // Full width at 16:9 sets the height from the width: a width of 360dp gives a height of
    // 202.5dp.
    AmaliaEmbedViewWrapper(
        key = productionId,
        viewPool = embedViewPool,
        createView = { context ->
            ComposeView(context).apply {
                // The playback options go onto the source before the player composes with it.
                val source = MyChannelsMediaSource(productionId).also { it.playbackOptions = playbackOptions }
                setContent { MyChannelsPlayer(source) }
            }
        },
        modifier = modifier.fillMaxWidth().aspectRatio(16f / 9f),
    )
}
