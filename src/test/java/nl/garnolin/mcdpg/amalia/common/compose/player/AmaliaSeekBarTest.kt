/*
 * Renders AmaliaSeekBar in a plain ComponentActivity with native graphics, so drawing produces
 * real pixels. The window is drawn into a bitmap, and the test checks that the chosen thumb colour
 * appears.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The seek bar of the audio embeds as it draws. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class AmaliaSeekBarTest {
    @Test
    fun enabledThumbIsDrawnInTheThumbColour() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // A position of 50 out of a duration of 100 puts the thumb halfway along the 200 dp
            // bar. The thumb colour is set to pure red so its pixels can be found.
            AmaliaSeekBar(
                duration = 100, position = 50, onChange = {},
                modifier = Modifier.width(200.dp),
                colors = AmaliaSeekBarDefaults.colors().copy(thumbColor = Color.Red),
            )
        }
        // The looper has to run for composition and layout to give the decor view its size before
        // it is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        // The bitmap matches the decor view's size, and the whole window is drawn into it.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Only a pixel exactly equal to opaque red counts, so blended edge pixels alone would fail
        // the check.
        assertTrue(Color.Red.toArgb() in pixels)
    }
}
