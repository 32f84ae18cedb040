/*
 * Checks the start path under native graphics. The application context must be a MainApplication,
 * and MainActivity must reach RESUMED with the content base URL set to the section routes. The
 * test then draws the window's decor view into a bitmap and writes it as a PNG to
 * target/start.png.
 */
package com.pritefen

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The program's start: MainApplication, then MainActivity and its first screen (written to target/start.png). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @Test
    fun startsAndShowsFirstScreen() {
        System.setProperty(app.network.RetrofitFactory.BASE_URL_SETTING, stubs.content.SectionRoutes.baseUrl)
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is MainApplication)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            assertEquals(Lifecycle.State.RESUMED, scenario.state)
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // createBitmap throws for a zero width or height, so a decor view that was not
                // laid out fails here, before the width assertion.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // The path is relative to the working directory; PNG is lossless, so the quality
                // argument has no effect on the pixels.
                File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                assertTrue(view.width > 0)
            }
        }
    }
}
