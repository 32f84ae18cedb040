/*
 * Checks FontRoboto's family: the family holds six distinct weights, and every font resource it
 * names loads.
 */
package nl.garnolin.mcdpg.amalia.common.compose.font

import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.ResourceFont
import androidx.core.content.res.ResourcesCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Each weight of FontRoboto names a font file that loads. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class FontRobotoTest {
    @Test
    fun everyWeightLoads() {
        // The casts throw if the family is not a font list or holds a font that is not a resource
        // font.
        val fonts = (FontRoboto.fontFamily as FontListFontFamily).fonts.map { it as ResourceFont }
        // Counting distinct weights means two fonts of the same weight would not make up the six.
        assertEquals(6, fonts.map { it.weight }.distinct().size)
        // getFont returns null or throws when a resource cannot be loaded as a font.
        fonts.forEach { assertNotNull(ResourcesCompat.getFont(ApplicationProvider.getApplicationContext(), it.resId)) }
    }
}
