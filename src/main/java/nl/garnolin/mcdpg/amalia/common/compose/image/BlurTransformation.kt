/*
 * Blurs on the CPU: the bitmap is scaled down, each pixel becomes the mean of a square window of
 * its neighbours, and a new bitmap of the reduced size is returned.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/** Blurs an image: shrinks it by [sampling], box-blurs it with [radius] (in source pixels) and lets it be scaled up again. */
class BlurTransformation(private val context: Context, private val radius: Float, private val sampling: Float) : Transformation {
    /**
     * Coil caches transformed results under this key, so both parameters are part of it.
     */
    override val cacheKey = "amalia_blur_${radius}_$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val small = Bitmap.createScaledBitmap(input, (input.width / sampling).toInt().coerceAtLeast(1), (input.height / sampling).toInt().coerceAtLeast(1), true)
        val w = small.width
        val h = small.height
        val pixels = IntArray(w * h).also { small.getPixels(it, 0, w, 0, 0, w, h) }
        // The radius is divided by the same factor as the image; for example, radius 20 with
        // sampling 4 gives 5, an 11 by 11 window, and never less than 1.
        val r = (radius / sampling).toInt().coerceAtLeast(1)
        val out = IntArray(w * h)
        for (y in 0 until h) for (x in 0 until w) {
            var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
            for (dy in -r..r) for (dx in -r..r) {
                // Clamping repeats the border pixels instead of reading outside the image, so
                // every window holds exactly n samples.
                val p = pixels[(y + dy).coerceIn(0, h - 1) * w + (x + dx).coerceIn(0, w - 1)]
                a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
            }
            // Each channel is averaged on its own, and integer division truncates.
            out[y * w + x] = (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
    }
}
