package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.common.ui.R

/**
 * A toolbar that displays an image.
 *
 * @param color The background color of the toolbar.
 * @param image The image to display.
 * @param iconTint The color to tint the icon.
 * @param onBackEnabled Whether the back button is enabled.
 * @param onBack The action to perform when the back button is clicked.
 */
@Composable
fun ImageToolbar(
    color: Color,
    image: Painter?,
    iconTint: Color,
    onBackEnabled: Boolean = true,
    onBack: () -> Unit
) {
    Toolbar(
        color = color,
        iconTint = iconTint,
        onBackEnabled = onBackEnabled,
        onBack = onBack
    ) {
        // A null image leaves the toolbar without content, but the background and back action are
        // still shown.
        image?.let {
            // A null contentDescription marks the image as decorative for accessibility. The
            // padding adds 16 dp above and below it, 32 dp in total.
            Image(
                painter = it,
                contentDescription = null,
                modifier = Modifier.padding(vertical = 16.dp)
            )
        }
    }
}

/**
 * Preview for the ImageToolbar.
 */
@Composable
@Preview
fun PreviewImageToolbar() {
    val uiColor = Color.Companion
    // The back action is left empty because the preview only needs to render.
    ImageToolbar(
        color = uiColor.Black,
        image = painterResource(R.drawable.googleg_disabled_color_18),
        iconTint = uiColor.White,
        onBack = {}
    )
}
