/*
 * Returns a Font for each kind of text; default and detail share the regular font, and promotion
 * and button share the bold one.
 */
package app.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import com.pritefen.R

/** The app's fonts, per use. */
object AppFontFamilies {
    fun default(): Font = Font(R.font.news_regular)
    fun detail(): Font = Font(R.font.news_regular)
    fun promotion(): Font = Font(R.font.news_bold, FontWeight.Bold)
    fun button(): Font = Font(R.font.news_bold, FontWeight.Bold)
    fun label(): Font = Font(R.font.flama_semicondensed)
}

/**
 * The default Font is built once, when this top-level value is first read.
 */
val defaultFont: Font = AppFontFamilies.default()
