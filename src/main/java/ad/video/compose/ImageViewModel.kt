/*
 * Renders an image ad element as a Compose Image, using a bundled drawable when the model names
 * one that exists and otherwise asking the ImagePainterProvider to load from the URL. A remembered
 * boolean state records when a picture is available: a local drawable sets it during composition,
 * and a remote one sets it through the provider's callback. That state gates the border and, once
 * the laid-out image has a height, triggers the optional remeasure callback for the host.
 */
package ad.video.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.ContentMode
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import imageloading.DefaultImagePainterProvider
import imageloading.ImagePainterProvider

/**
 * imagePainterProvider defaults to DefaultImagePainterProvider, so callers pass one only to
 * replace remote loading.
 */
internal class ImageViewModel(
    private val nativeAdModel: NativeAdModel.Image,
    private val imageURL: String?,
    private val requestRemeasure: (() -> Unit)?,
    private val imagePainterProvider: ImagePainterProvider = DefaultImagePainterProvider(),
) : BaseAdViewModel() {
    @Composable
    override fun composedView(modifier: Modifier) {
        // Starts false in a new composition and is only ever set to true, so the border and
        // remeasure appear only after a picture exists.
        val shown = remember { mutableStateOf(false) }
        val context = LocalContext.current

        // RoundedCornerShape takes this Float as pixels, so the model's dp radius is converted
        // first; for example, 8 at density 2 gives 16px.
        val cornerRadiusPx = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }

        // Bundled images are resolved by their drawable name
        val localName = nativeAdModel.localImage
        // localName is looked up as a drawable in the app's own package; 0 means none was found.
        val localId = localName?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        // A bundled drawable needs no loading, so it is marked shown right away.
        val localImage = if (localId != 0) {
            shown.markLoaded()
            painterResource(localId)
        } else {
            null
        }

        val painter =
            localImage ?: imagePainterProvider.createPainter(context, imageURL) { shown.markLoaded() }
        // fit keeps the whole width and scales the height by aspect ratio, while fill crops to
        // cover the bounds.
        val contentScale = when (nativeAdModel.contentMode) {
            ContentMode.fit -> ContentScale.FillWidth
            ContentMode.fill -> ContentScale.Crop
        }

        val isVisible = shown.isShown()

        val padding = nativeAdModel.margin
        val imageModifier = modifier
            .padding(
                start = padding.left.dp,
                top = padding.top.dp,
                end = padding.right.dp,
                bottom = padding.bottom.dp,
            )
            .onGloballyPositioned { layoutCoordinates ->
                // Once the image is loaded and laid out with a height, let the host remeasure
                if (shown.isShown() && layoutCoordinates.size.height > 0) {
                    // This can run on every global position change while the condition holds, not
                    // just once.
                    requestRemeasure?.invoke()
                }
            }
            .run {
                // An explicit model width wins, and a missing size or missing width falls back to
                // full width; for height, a missing value leaves the height unconstrained.
                nativeAdModel.size?.let { size -> size.width?.toDouble()?.dp?.let { width(it) } ?: fillMaxWidth() }
                    ?: fillMaxWidth()
            }
            .run { nativeAdModel.size?.let { size -> size.height?.toDouble()?.dp?.let { height(it) } ?: this } ?: this }
            .run {
                // Applied after any fixed width or height, so fillMax only fills within those
                // bounds.
                when (nativeAdModel.contentMode) {
                    ContentMode.fit -> fillMaxWidth()
                    ContentMode.fill -> fillMaxSize()
                }
            }
            .run {
                // No border is drawn around an image that has not loaded yet.
                if (isVisible) {
                    border(
                        nativeAdModel.borderWidth.dp,
                        toComposeColor(nativeAdModel.borderColor),
                        RoundedCornerShape(cornerRadiusPx),
                    )
                } else {
                    this
                }
            }
            .clip(RoundedCornerShape(cornerRadiusPx))
            .background(toComposeColor(nativeAdModel.backgroundColor))

        Image(
            painter = painter,
            contentDescription = "",
            modifier = imageModifier,
            contentScale = contentScale,
        )
    }

    private fun MutableState<Boolean>.markLoaded() {
        this.value = true
    }

    private fun MutableState<Boolean>.isShown(): Boolean = value
}
