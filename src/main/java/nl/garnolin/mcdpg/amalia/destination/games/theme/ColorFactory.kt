/*
 * Resolves host colour settings to Compose colours through the context's resources.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/** Turns the host's colour settings into colours. */
class ColorFactory(private val context: Context) {
    /**
     * Only resource colours exist, read with ContextCompat against this context, so a missing id
     * throws Resources.NotFoundException.
     */
    fun create(color: AmaliaModuleSettingsColor): Color = when (color) {
        is AmaliaModuleSettingsColor.Resource -> Color(ContextCompat.getColor(context, color.id))
    }
}
