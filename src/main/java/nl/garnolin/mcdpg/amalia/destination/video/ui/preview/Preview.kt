/*
 * Wraps preview content in the destination's Theme, built from default theme data that follows the
 * system dark setting, with Dutch strings, the icons already in the composition and default
 * spacing.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.preview

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons.LocalVideoDestinationIcons
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/** The destination's theme for previews. */
@Composable
fun Preview(content: @Composable () -> Unit) {
    // Pages read the column count from a local that throws when nothing provides it, so previews
    // must provide a value; two columns are used here.
    CompositionLocalProvider(LocalVideoDestinationColumnCount provides 2) {
        Theme(
            ThemeProvider.createThemeData(isSystemInDarkTheme(), null, null, null, null),
            StringProviderFactory().createFromLocale(AmaliaSdkLocale.NL),
            LocalVideoDestinationIcons.current,
            AmaliaPlatformSpacing(),
            content,
        )
    }
}
