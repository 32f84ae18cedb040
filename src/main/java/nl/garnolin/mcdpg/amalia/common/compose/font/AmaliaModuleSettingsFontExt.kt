package nl.garnolin.mcdpg.amalia.common.compose.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/** The font family a module's settings name: one file, or one file a weight. */
fun AmaliaModuleSettingsFont.toFontFamily(): FontFamily = when (this) {
    is AmaliaModuleSettingsFont.Resource -> FontFamily(toFont())
    is AmaliaModuleSettingsFont.Family -> FontFamily(fonts.map { it.toFont() })
}

private fun AmaliaModuleSettingsFont.Resource.toFont() = Font(id, FontWeight(weight))
