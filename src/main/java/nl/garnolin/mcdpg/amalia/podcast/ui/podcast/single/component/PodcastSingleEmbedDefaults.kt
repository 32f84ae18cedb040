/*
 * Holds the default colours for the embed: a dark grey background and a faint translucent tint
 * behind the image.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.ui.graphics.Color

public object PodcastSingleEmbedDefaults {
    /**
     * Default background colour.
     */
    public val backgroundColor: Color = Color(0xFF333333)
    public val imageBackgroundColor: Color = Color(0x20000000)
}
