/*
 * Maps a host font setting to a Compose font family and falls back to the system default when none
 * is set.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/** Turns the host's font settings into font families; without one, the system's. */
class FontFamilyFactory {
    /**
     * A family gets one Font per entry; each weight must lie in 1..1000, or FontWeight throws.
     */
    fun create(font: AmaliaModuleSettingsFont?): FontFamily = when (font) {
        null -> FontFamily.Default
        is AmaliaModuleSettingsFont.Resource -> FontFamily(Font(font.id, FontWeight(font.weight)))
        is AmaliaModuleSettingsFont.Family -> FontFamily(font.fonts.map { Font(it.id, FontWeight(it.weight)) })
    }
}
