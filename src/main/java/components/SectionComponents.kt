/*
 * Small composables for section modules: a title, a divider and a button. Each one passes its
 * arguments straight through to a material or app component.
 */
package components

import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.components.AppButton
import app.ui.components.ButtonSize
import app.ui.components.ButtonStyle

/** A section module's title. */
@Composable
fun SectionTitle(style: TextStyle, color: Color, text: String) {
    Text(text, style = style, color = color)
}

@Composable
fun SectionDivider() {
    Divider()
}

/** A section module's button, e.g. "more". */
@Composable
fun SectionButton(text: String, style: ButtonStyle, isFullWidth: Boolean, onClick: () -> Unit) {
    // The button is always medium size; only its style and width come from the caller.
    AppButton(text, style, isFullWidth, ButtonSize.Medium, onClick)
}
