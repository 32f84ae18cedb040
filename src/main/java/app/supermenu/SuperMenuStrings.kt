/*
 * Ties super menu labels to string resources and adds a theme-based title colour to Color's
 * companion. Each enum entry keeps a resource id, and text() looks it up with stringResource, so
 * it works only inside a composition.
 */
package app.supermenu

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.compose.getSuperMenuComponentTitleColor
import com.pritefen.R

enum class SuperMenuStrings(@StringRes val res: Int) {
    HIGHLIGHT(R.string.super_menu_highlight);

    @Composable
    fun text() = stringResource(res)
}

/** Label colour of the top control tiles. */
@Composable
internal fun Color.Companion.superMenuComponentTitle(): Color = MaterialTheme.colors.getSuperMenuComponentTitleColor()
