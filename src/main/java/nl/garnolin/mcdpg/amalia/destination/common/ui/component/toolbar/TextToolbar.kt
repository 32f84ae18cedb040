package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

/**
 * A toolbar that displays text.
 *
 * @param color The background color of the toolbar.
 * @param text The text to display.
 * @param iconTint The color to tint the icon.
 * @param onBackEnabled Whether the back button is enabled.
 * @param textStyle The style of the text.
 * @param onBack The action to perform when the back button is clicked.
 */
@Composable
fun TextToolbar(
    color: Color,
    text: String,
    iconTint: Color,
    onBackEnabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.h6,
    onBack: () -> Unit
) {
    // Background, tint and back handling are passed to Toolbar. This function only supplies the
    // text content.
    Toolbar(
        color = color,
        iconTint = iconTint,
        onBackEnabled = onBackEnabled,
        onBack = onBack
    ) {
        // The default textStyle is read from MaterialTheme during composition, so it follows the
        // surrounding theme unless the caller passes one.
        Text(text = text, style = textStyle)
    }
}

/**
 * Preview for the TextToolbar.
 */
@Composable
@Preview
fun PreviewTextToolbar() {
    val uiColor = Color.Companion
    TextToolbar(
        color = uiColor.Black,
        text = "Title",
        iconTint = uiColor.White,
        onBack = {}
    )
}
