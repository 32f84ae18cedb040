/*
 * Draws a center-aligned top app bar whose colors, logo and feedback icon all come from the
 * toolbar part of the current theme data. The title slot shows the theme logo only when the theme
 * supplies one, tinted with the theme's logo color and limited in height. The actions slot shows a
 * feedback button only when a click handler is passed, so passing null hides it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * The opt-in is required because CenterAlignedTopAppBar and TopAppBarDefaults are marked
 * experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HomeToolbar(
    onFeedbackClick: (() -> Unit)?,
) {
    // The theme is read once from the composition local, so a change to the provided theme data
    // recomposes the toolbar with new colors and icons.
    val toolbarThemeData = LocalThemeData.current.toolbar
    // Only the container and action icon colors are overridden; title and navigation icon colors
    // keep the Material defaults.
    val colors =
        TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = toolbarThemeData.colors.background,
            actionIconContentColor = toolbarThemeData.colors.icon,
        )
    CenterAlignedTopAppBar(
        title = {
            if (toolbarThemeData.icons.logo != null) {
                // The null content description marks the logo as decorative for accessibility
                // services.
                Image(
                    // Layout modifier: first dimension left at its default, second set to 45dp
                    modifier = Modifier.heightIn(max = 45.dp),
                    painter = painterResource(toolbarThemeData.icons.logo),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(toolbarThemeData.colors.logo),
                )
            }
        },
        actions = {
            if (onFeedbackClick != null) {
                // The test tag lets UI tests find the button, and the given handler is passed
                // straight through as its click action.
                IconButton(
                    modifier = Modifier.testTag("FeedbackButton"),
                    onClick =
                        onFeedbackClick,
                    content =
                        {
                            val toolbarColorsData = toolbarThemeData.colors
                            Icon(
                                painter = painterResource(toolbarThemeData.icons.feedback),
                                contentDescription =
                                    provideString(
                                        key = StringKey.Destination.Game.Feedback.IconContentDescription,
                                    ),
                                tint = toolbarColorsData.icon,
                            )
                        },
                )
            }
        },
        colors = colors,
    )
}
