/*
 * Draws the player's top bars in Compose from the player theme read through
 * LocalGameDestinationPlayerTheme, which must be provided above these composables. Toolbar puts
 * close on the left and feedback and share on the right, and switches colours and adds the premium
 * badge when premium. FloatingToolbar is only the close button in a circle. Both build their
 * buttons through the private ToolbarButton, which gives each one a test tag.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/** The player's bar: close, and (on the right) feedback when offered and share. */
@Composable
internal fun Toolbar(isPremiumToolbar: Boolean, onClose: () -> Unit, onShare: () -> Unit, onFeedback: (() -> Unit)?, modifier: Modifier = Modifier) {
    val theme = LocalGameDestinationPlayerTheme.current
    // Premium and default each carry their own background and icon colours.
    val colors = if (isPremiumToolbar) theme.colors.toolbar.premium else theme.colors.toolbar.default
    Row(
        modifier = modifier.fillMaxWidth().height(theme.dimens.toolbarHeight).background(colors.background),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ToolbarButton(theme.icons.closeIconRes, colors.icons, "CloseButton", provideString(StringKey.Common.ContentDescription.Back), onClose)
        if (isPremiumToolbar) {
            // An unspecified tint draws the badge in its drawable's own colours rather than in the
            // icon colour.
            Icon(painterResource(theme.icons.premiumIconRes), contentDescription = null, tint = Color.Unspecified)
        }
        // The weighted spacer takes all leftover width, which pushes feedback and share to the
        // right end of the row.
        Spacer(Modifier.weight(1f))
        // A null callback drops the feedback button entirely rather than showing a disabled one.
        onFeedback?.let {
            ToolbarButton(theme.icons.feedbackIconRes, colors.icons, "FeedbackButton",
                provideString(StringKey.Destination.Game.Feedback.IconContentDescription), it)
        }
        ToolbarButton(theme.icons.shareIconRes, colors.icons, "ShareButton", null, onShare)
    }
}

/** A round close button that floats over the game. */
@Composable
internal fun FloatingToolbar(onClose: () -> Unit, modifier: Modifier = Modifier) {
    val theme = LocalGameDestinationPlayerTheme.current
    // Always uses the default colours; there is no premium variant of the floating button.
    val colors = theme.colors.toolbar.default
    Row(modifier.size(40.dp).clip(CircleShape).background(colors.background), verticalAlignment = Alignment.CenterVertically) {
        ToolbarButton(theme.icons.closeIconRes, colors.icons, "CloseButton", provideString(StringKey.Common.ContentDescription.Back), onClose)
    }
}

@Composable
private fun ToolbarButton(icon: Int, tint: Color, tag: String, description: String?, onClick: () -> Unit) {
    // The tag ("CloseButton" and so on) lets UI tests find each button.
    IconButton(onClick = onClick, modifier = Modifier.testTag(tag)) {
        Icon(painterResource(icon), contentDescription = description, tint = tint)
    }
}
