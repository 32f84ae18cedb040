/*
 * Static composition local holding a Locale, defaulting to Locale.getDefault().
 */
package nl.garnolin.mcdpg.amalia.common.compose.locale

import androidx.compose.runtime.staticCompositionLocalOf
import java.util.Locale

internal val LocalLocaleProvider = staticCompositionLocalOf {
    Locale.getDefault()
}
