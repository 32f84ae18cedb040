/*
 * Provides two shared visual pieces: a cover image loaded asynchronously from a URL, and a
 * Modifier that hides content behind a pulsing placeholder while a flag is set.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder

/** A podcast's or an episode's square cover. */
@Composable
fun CoverArt(url: String?, modifier: Modifier = Modifier) {
    // The clip comes before the background, so the translucent backdrop gets the same 5 dp rounded
    // corners; Crop fills the box without letterboxing.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(5.dp)).background(Color(0x20000000)),
        placeholder = previewPlaceholder(),
        contentScale = ContentScale.Crop,
    )
}

/** While [isVisible], covers the content with a pulsing grey block. */
fun Modifier.skeleton(isVisible: Boolean): Modifier = if (!isVisible) this else composed {
    // composed is needed because the infinite transition has to be remembered inside composition;
    // alpha swings from 0.4 to 0.9 over 800 ms and then back.
    val alpha by rememberInfiniteTransition(label = "skeleton").animateFloat(
        0.4f, 0.9f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "skeleton",
    )
    // The lambda never calls drawContent, so the wrapped content is not drawn at all; only the
    // grey rectangle fills its bounds.
    drawWithContent { drawRect(Color.LightGray.copy(alpha = alpha)) }
}
