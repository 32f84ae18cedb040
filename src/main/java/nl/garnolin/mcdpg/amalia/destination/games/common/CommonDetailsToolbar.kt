package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/**
 * A composable function that displays a common top app bar with a back button and an optional feedback action.
 *
 * @param toolbarThemeData The theme data for the toolbar, containing colors, icons, and text styles.
 * @param onBack The callback to be invoked when the back button is pressed.
 * @param onFeedbackClick The callback to be invoked when the feedback icon is pressed; no feedback icon is shown when null.
 * @param title The optional title to display in the top app bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CommonDetailsToolbar(
    toolbarThemeData: ToolbarThemeData,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
    title: String? = null
) = CenterAlignedTopAppBar(
    title = {
        if (title != null) {
            // A null title leaves the slot empty; the bar and back button are still shown.
            Text(text = title, style = toolbarThemeData.textStyles.title)
        }
    },
    navigationIcon = {
        IconButton(
            onClick = onBack,
            modifier = Modifier.testTag("BackButton")
        ) {
            // No tint here; the icon takes navigationIconContentColor from the colors below.
            Icon(
                imageVector = ImageVector.vectorResource(toolbarThemeData.icons.navigation),
                contentDescription = provideString(StringKey.Common.ContentDescription.Back)
            )
        }
    },
    actions = {
        if (onFeedbackClick != null) {
            // The action is only added when a callback exists, so screens without feedback show no
            // dead button. Tests find the buttons by their "BackButton" and "FeedbackButton" tags.
            IconButton(
                onClick = onFeedbackClick,
                modifier = Modifier.testTag("FeedbackButton")
            ) {
                // The explicit tint matches actionIconContentColor, so both set the same icon
                // color.
                Icon(
                    imageVector = ImageVector.vectorResource(toolbarThemeData.icons.feedback),
                    contentDescription = provideString(
                        StringKey.Destination.Game.Feedback.IconContentDescription
                    ),
                    tint = toolbarThemeData.colors.icon
                )
            }
        }
    },
    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
        containerColor = toolbarThemeData.colors.background,
        navigationIconContentColor = toolbarThemeData.colors.icon,
        actionIconContentColor = toolbarThemeData.colors.icon
    )
)
