/*
 * Shows a modal bottom sheet that asks about a stuck screen and passes the user's answer to
 * onReport. The caller's showDialog drives visibility: the sheet is only composed while it is
 * true, and a LaunchedEffect moves the remembered sheet state to match. Dismissing the sheet
 * reports No(false). Choosing an option first hides the sheet in a coroutine and then reports that
 * option.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

@Composable
fun ReportScreenStuckBottomSheet(
    showDialog: Boolean,
    onReport: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit
) {
    // skipPartiallyExpanded = false allows a half-expanded resting state; the remembered state is
    // shared by the effect below and by the click handler.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // This scope is bound to this composition, so hide coroutines started from clicks are
    // cancelled if the composable leaves composition.
    val scope = rememberCoroutineScope()

    if (showDialog) {
        val bottomSheet = LocalGameDestinationPlayerTheme.current.bottomSheet
        // A swipe down or a tap outside the sheet triggers onDismissRequest, which reports
        // No(false).
        ModalBottomSheet(
            onDismissRequest = { onReport(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(false)) },
            sheetState = bottomSheetState,
            shape = RoundedCornerShape(10.dp),
            containerColor = bottomSheet.background
        ) {
            ReportScreenStuckBottomSheetContent(
                onClick = { option -> handleOptionClick(scope, bottomSheetState, onReport, option) },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 10.dp)
                    .navigationBarsPadding()
            )
        }
    }

    // Keep the sheet's visibility in sync with showDialog
    LaunchedEffect(showDialog) {
        if (showDialog) bottomSheetState.show() else bottomSheetState.hide()
    }
}

// Hides the sheet first and reports the chosen option once hiding has finished
private fun handleOptionClick(
    scope: CoroutineScope,
    bottomSheetState: SheetState,
    onReport: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    option: GamesDestinationPlayerViewModel.ReportScreenStuckOption
) {
    // invokeOnCompletion also runs when the hide coroutine is cancelled or fails, so onReport
    // still receives the option.
    scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
        onReport(option)
    }
}
