/*
 * Fills a box with a blurred, enlarged copy of a remote image, lays a translucent colour over it
 * and draws the caller's content on top. Image and fade both match the box's size, so the box
 * takes its size from the modifier or the content.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image


import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur

@Composable
fun BlurredImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    fadeColor: Color = BlurredImageDefaults.fadeColor,
    placeholder: Painter? = previewPlaceholderBlur(),
    content: @Composable () -> Unit
) {
    BoxWithConstraints(
        modifier = modifier
    ) {
        // The request asks for the box's maximum size in pixels; a 200 dp box at density 2
        // requests 400 by 400, so the image is not decoded larger than needed before blurring.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .size(constraints.maxWidth, constraints.maxHeight)
            .transformations(
                BlurTransformation(
                    LocalContext.current,
                    BLUR_RADIUS,
                    BLUR_SAMPLING
                )
            ).build()

        // Scaling is about the centre, so a 200 dp box draws the image at 300 by 500 dp and only
        // its middle stays visible.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            // Stretched beyond the box and clipped to it
            modifier = Modifier
                .matchParentSize()
                .clipToBounds()
                .scale(1.5f, 2.5f),
            placeholder = placeholder,
            contentScale = ContentScale.Crop
        )

        // Placed after the image, so the fade tints the whole picture but not the content drawn
        // later.
        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(fadeColor)
        )
        // Called last, so the content sits above both image and fade.
        content()
    }
}

@Preview
@Composable
fun PreviewPodcastHighlightBackground() {
    BlurredImage(
        imageUrl = "preview",
        modifier = Modifier.size(200.dp)
    ) {}
}

private const val BLUR_RADIUS = 18f
private const val BLUR_SAMPLING = 10f
