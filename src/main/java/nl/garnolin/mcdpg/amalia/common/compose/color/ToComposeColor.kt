package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/** The host's colour setting as a Compose colour. */
@Composable
fun AmaliaModuleSettingsColor.toComposeColor(): Color = when (this) {
    is AmaliaModuleSettingsColor.Resource -> colorResource(id)
}
