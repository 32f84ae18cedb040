/*
 * Renders a column of tappable session rows, one per PipSession, and sends each tap to the view
 * model's setSelectedSession with that row's session. PopupSessions walks the list and hands each
 * item and its position to Session. Session draws the email, a person icon, a trailing arrow icon,
 * a 65dp click target and thin lines above and below. The line colour comes from PopupTheme, so
 * rows should be composed inside PopupTheme; outside it the default in LocalExtendedColors
 * applies. The previews render three identical sessions inside PopupTheme in light and dark mode.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.PipSession

@Composable
fun PopupSessions(
    viewModel: SsoMultipleSessionDialogViewModel,
    pipSessions: List<PipSession>
) {
    Column {
        // Rows appear in list order. An empty list leaves an empty Column, and duplicate sessions
        // still each get their own row.
        pipSessions.forEachIndexed { index, pipSession ->
            Session(
                index,
                pipSession,
                onSessionClicked = { viewModel.setSelectedSession(it) },
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Session(
    index: Int,
    pipSession: PipSession,
    onSessionClicked: (PipSession) -> Unit
) {
    // This is read in the composable body because PopupTheme.colors has a @Composable getter,
    // which the DrawScope lambdas below cannot call; they capture this value instead.
    val color = PopupTheme.colors.divider
    val thickness = 1.dp
    // painterResource is also composable, so both painters are resolved here and then captured by
    // the icon slots.
    val personIcon = painterResource(id = R.drawable.ic_baseline_person_outline_24)
    val next = painterResource(id = R.drawable.button_next_light)
    ListItem(
        text = {
            Text(
                text = pipSession.email,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    lineHeight = 21.sp
                )
            )
        },
        icon = {
            Icon(
                painter = personIcon,
                contentDescription = "select email ${pipSession.email}",
                modifier = Modifier
                    .background(MaterialTheme.colors.secondary, CircleShape)
                    .padding(10.dp),
                tint = MaterialTheme.colors.onSurface
            )
        },
        trailing = {
            Icon(
                painter = next,
                contentDescription = "select email ${pipSession.email}",
                modifier = Modifier.padding(end = 10.dp),
                tint = MaterialTheme.colors.onPrimary
            )
        },
        modifier = Modifier
            .clickable { onSessionClicked(pipSession) }
            .height(65.dp)
            .semantics {
                // The tag uses the list position, not the email, so rows with the same email, like
                // the preview's, stay distinct: the third row is tagged pipSession2.
                testTag = "pipSession$index"
            }
            // bottom divider, inset 15dp on both sides
            .drawBehind {
                // The line is drawn at y = size.height, the row's bottom edge. On a 360dp wide row
                // it runs from x = 15dp to x = 345dp.
                drawLine(
                    color,
                    start = Offset(15.dp.toPx(), size.height),
                    end = Offset(size.width - 15.dp.toPx(), size.height),
                    thickness.toPx()
                )
            }
            // top divider, inset 15dp on both sides
            .drawBehind {
                // At y = 0 this meets the previous row's bottom line, so every boundary between
                // two rows gets a line from both rows at the same spot.
                drawLine(
                    color,
                    Offset(15.dp.toPx(), 0f),
                    Offset(size.width - 15.dp.toPx(), 0f),
                    thickness.toPx()
                )
            }
    )
}

@Preview
@Composable
private fun SessionListPreview() {
    PopupTheme{
        SessionListForPreview()
    }
}

@Preview
@Composable
private fun SessionListPreviewDarkMode() {
    PopupTheme(darkTheme = true) {
        SessionListForPreview()
    }
}

@Composable
internal fun SessionListForPreview() {
    PopupSessions(
        viewModel = SsoMultipleSessionDialogViewModel(),
        pipSessions = listOf(
            PipSession("blaat", "user@mail.example"),
            PipSession("blaat", "user@mail.example"),
            PipSession("blaat", "user@mail.example")
        )
    )
}
