package app.compose

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** The app's fonts, taken from the device's font families. */
object AppFontFamilies {
    fun default(): Font = Font(DeviceFontFamilyName("sans-serif"))
    fun detail(): Font = Font(DeviceFontFamilyName("serif"))
    fun promotion(): Font = Font(DeviceFontFamilyName("sans-serif-condensed"), FontWeight.Bold)
    fun button(): Font = Font(DeviceFontFamilyName("sans-serif-medium"), FontWeight.Medium)
    fun label(): Font = Font(DeviceFontFamilyName("sans-serif-condensed"))
}

val defaultFont: Font = AppFontFamilies.default()
