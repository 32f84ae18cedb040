package nl.garnolin.mcdpg.amalia.common.compose.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/** The host's font setting as a font family, each font at its own weight. */
fun AmaliaModuleSettingsFont.toFontFamily(): FontFamily = when (this) {
    is AmaliaModuleSettingsFont.Resource -> FontFamily(Font(id, FontWeight(weight)))
    is AmaliaModuleSettingsFont.Family -> FontFamily(fonts.map { Font(it.id, FontWeight(it.weight)) })
}
