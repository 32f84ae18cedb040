/*
 * Builds the stuck-screen question as a column of a title, a description and two full-width
 * buttons, all styled from the player theme's bottom sheet section. Each button maps to a
 * ReportScreenStuckOption passed to onClick, and the private SheetButton applies a theme button's
 * shape, border, colours and capitalisation.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel.ReportScreenStuckOption
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/** Asks whether the game got stuck: yes reports it, no closes the player. */
@Composable
internal fun ReportScreenStuckBottomSheetContent(onClick: (ReportScreenStuckOption) -> Unit, modifier: Modifier = Modifier) {
    val sheet = LocalGameDestinationPlayerTheme.current.bottomSheet
    // The test tag lets UI tests find the sheet content, and items sit 10dp apart.
    Column(modifier.fillMaxWidth().testTag("ReportScreenStuck"), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(provideString(StringKey.Media.Game.ScreenStuck.Title), style = sheet.title)
        Text(provideString(StringKey.Media.Game.ScreenStuck.Description), style = sheet.body)
        SheetButton(StringKey.Media.Game.ScreenStuck.Yes, sheet.ctaButton, sheet) { onClick(ReportScreenStuckOption.Yes) }
        // No here is always answered, since it comes from a tap; the unanswered No stands for a
        // dismissed sheet, which keeps the game open.
        SheetButton(StringKey.Media.Game.ScreenStuck.No, sheet.secondaryButton, sheet) { onClick(ReportScreenStuckOption.No(true)) }
    }
}

@Composable
private fun SheetButton(key: StringKey, button: GameDestinationPlayerTheme.Button, sheet: GameDestinationPlayerTheme.BottomSheet, onClick: () -> Unit) {
    val label = provideString(key)
    // The theme's corner radius is taken as dp, and the border is always 1dp in the theme's border
    // colour.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(button.cornerRadius.dp),
        border = BorderStroke(1.dp, button.colors.border),
        colors = ButtonDefaults.buttonColors(containerColor = button.colors.background, contentColor = button.colors.label),
    ) {
        // AllCaps labels are upper-cased with Kotlin's locale-independent uppercase(); the style
        // is the sheet body recoloured with the label colour, since a style colour would otherwise
        // override the button's contentColor.
        Text(if (button.capitalisation == GameDestinationPlayerTheme.Button.Capitalisation.AllCaps) label.uppercase() else label, style = sheet.body.copy(color = button.colors.label))
    }
}
