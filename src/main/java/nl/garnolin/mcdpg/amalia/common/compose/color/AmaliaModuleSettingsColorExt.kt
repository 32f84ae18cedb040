package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/** The colour a module's settings name, resolved against the current context's theme. */
@Composable
fun AmaliaModuleSettingsColor.toComposeColor(): Color = when (this) {
    is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(LocalContext.current, id)
}
