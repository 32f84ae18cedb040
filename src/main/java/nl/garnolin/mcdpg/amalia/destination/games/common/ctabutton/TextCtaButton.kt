/*
 * Draws a Material 3 button whose container, label and border colours and text style all come from
 * the given button theme, so one composable serves every button variant.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/** A call-to-action button with a text, in the given button theme. */
@Composable
internal fun TextCtaButton(text: String, theme: ButtonThemeData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // contentColor becomes the local content colour inside the button, so the Text uses the
    // theme's label colour whenever its text style has no colour of its own.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = theme.colors.background, contentColor = theme.colors.label),
        border = BorderStroke(1.dp, theme.colors.border),
    ) {
        Text(text, style = theme.textStyle)
    }
}
