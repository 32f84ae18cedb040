/*
 * Abstracts how a composable gets a Painter for a remote image. The default builds a Coil request
 * for the URL and calls onLoaded only from the request's success callback, so a failed or
 * cancelled load never calls it.
 */
package imageloading

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

/** Paints the image at a URL, telling [onLoaded] once it has loaded. */
interface ImagePainterProvider {
    @Composable
    fun createPainter(context: Context, url: String?, onLoaded: () -> Unit): Painter
}

class DefaultImagePainterProvider : ImagePainterProvider {
    @Composable
    override fun createPainter(context: Context, url: String?, onLoaded: () -> Unit): Painter =
        rememberAsyncImagePainter(ImageRequest.Builder(context).data(url).build(), onSuccess = { onLoaded() })
}
