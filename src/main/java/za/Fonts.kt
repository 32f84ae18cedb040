package za

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.pritefen.R

/** The app's font family of that name; unknown names get the default family. */
fun customFontFamily(name: String): FontFamily = when (name) {
    "Flama Semicondensed" -> FontFamily(Font(R.font.flama_semicondensed))
    else -> FontFamily.Default
}
