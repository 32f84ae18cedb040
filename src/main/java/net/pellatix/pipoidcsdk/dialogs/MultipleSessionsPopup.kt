/*
 * Shows a modal bottom sheet where the user picks one of several existing sessions, starts a login
 * with another e-mail address, or closes the sheet, and stores the outcome on the view model.
 * MultipleSessionsPopup picks the PopupTheme from the appearance and hands everything to the
 * content composable. The content owns the sheet state, which starts fully expanded. The header
 * close action writes Cancel. The "other e-mail" link writes NewLogin and then hides the sheet.
 * Whenever the sheet is hidden and NewLogin is not set, composition writes Dismissed. The three
 * previews pass the same three sessions, in dark and light, with and without a logo and site name.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.ui.Appearance

/**
 * Dark preview with both a logo and a site name set, so the header image and the " op …" suffix
 * both show.
 */
@Composable
private fun DarkModePreview() {
    MultipleSessionsPopup(
        viewModel = SsoMultipleSessionDialogViewModel(),
        pipSessions = listOf(
            PipSession(
                "blaat",
                "blaat@bliet.com"
            ),
            PipSession(
                "blaat",
                "blaat@bliet.com"
            ),
            PipSession(
                "blaat",
                "blaat@bliet.com"
            ),
        ),
        appearance = Appearance.DARK,
        appSiteName = "krant.example",
        logo = R.drawable.dpg_account
    )
}

/**
 * Dark preview with a null site name and a null logo, which exercises both null fallbacks in the
 * content.
 */
@Composable
private fun NoLogoNoAppNamePreview() {
    MultipleSessionsPopup(
        viewModel = SsoMultipleSessionDialogViewModel(),
        pipSessions = listOf(
            PipSession(
                "blaat",
                "blaat@bliet.com"
            ),
            PipSession(
                "blaat",
                "blaat@bliet.com"
            ),
            PipSession(
                "blaat",
                "blaat@bliet.com"
            ),
        ),
        appearance = Appearance.DARK,
        appSiteName = null,
        logo = null
    )
}

/**
 * Light counterpart of the dark preview, with the same sessions, site name and logo.
 */
@Composable
private fun Preview() {
    MultipleSessionsPopup(
        viewModel = SsoMultipleSessionDialogViewModel(),
        pipSessions = listOf(
            PipSession(
                "blaat",
                "blaat@bliet.com"
            ),
            PipSession(
                "blaat",
                "blaat@bliet.com"
            ),
            PipSession(
                "blaat",
                "blaat@bliet.com"
            ),
        ),
        appearance = Appearance.LIGHT,
        appSiteName = "krant.example",
        logo = R.drawable.dpg_account
    )
}

/**
 * Passes true to PopupTheme only for Appearance.DARK, so any other appearance value gets the
 * non-dark palette.
 */
@Composable
fun MultipleSessionsPopup(
    viewModel: SsoMultipleSessionDialogViewModel,
    pipSessions: List<PipSession>,
    appearance: Appearance,
    appSiteName: String?,
    logo: Int?
) {
    PopupTheme(appearance == Appearance.DARK) {
        MultipleSessionsPopUpContent(
            pipSessions = pipSessions,
            logo = logo,
            appSiteName = appSiteName,
            viewModel = viewModel
        )
    }
}

@Composable
private fun MultipleSessionsPopUpContent(
    pipSessions: List<PipSession>,
    logo: Int?,
    appSiteName: String?,
    viewModel: SsoMultipleSessionDialogViewModel
) {
    // With skipHalfExpanded the sheet goes straight from Expanded to Hidden, so isVisible turning
    // false means fully hidden, never half open.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )

    // A sheet that is no longer visible counts as dismissed
    if (!modalBottomSheetState.isVisible &&
        viewModel.multipleSessionDialogResult != SsoMultipleSessionsDialogResult.NewLogin
    ) {
        // This runs during composition, not on an event, so Dismissed is assigned on every
        // recomposition that happens while the sheet is hidden, unless NewLogin was recorded.
        viewModel.multipleSessionDialogResult = SsoMultipleSessionsDialogResult.Dismissed
    }
    // hide() is a suspend function and click handlers are not, so the link below launches it in
    // this scope, which is tied to this composable's lifetime.
    val scope = rememberCoroutineScope()

    // The content slot is empty, so only the sheet itself draws anything; the test tag lets UI
    // tests find the whole popup.
    ModalBottomSheetLayout(
        modifier = Modifier.semantics {
            testTag = "multipleSessionsPopup"
        },
        sheetContent = {
            Column(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colors.surface,
                    )
            ) {
                // Only records Cancel and does not hide the sheet. If the sheet later becomes
                // hidden, the check above replaces Cancel with Dismissed, because only NewLogin is
                // kept.
                BrandedPopupHeader(logo) {
                    viewModel.multipleSessionDialogResult = SsoMultipleSessionsDialogResult.Cancel
                }

                // For "krant.example" this gives " op krant.example". For null it stays null, and
                // the template below falls back to "", so the sentence ends in "kun je nu met één
                // klik inloggen. ".
                val appName = appSiteName?.let {
                    " op $it"
                }
                // Body copy built from two literals; the second part ends with ". ", including a
                // trailing space, after the optional site suffix.
                val lorem =
                        "Omdat je al bij één of meerdere merken van Acme Uitgevers bent " +
                        "ingelogd, kun je nu met één klik inloggen${appName ?: ""}. "
                // Title line, the largest and boldest of the three texts.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    text = "Je bent nog niet ingelogd",
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                        lineHeight = 30.sp,
                    )
                )
                // Instruction line, slightly lighter and smaller than the title.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    text = "Klik op jouw e-mailadres om in te loggen",
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp,
                    )
                )
                // The 50 dp side padding narrows the body paragraph compared with the full-width
                // lines above it.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 50.dp,
                            top = 15.dp,
                            end = 50.dp,
                            bottom = 30.dp
                        ),
                    text = lorem,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 23.sp
                    )
                )

                // PopupSessions gets the view model and the session list as they are; how a pick
                // is shown and recorded is left to it.
                Row {
                    PopupSessions(
                        viewModel,
                        pipSessions
                    )
                }

                Row {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 15.dp,
                                top = 15.dp,
                                end = 15.dp,
                                bottom = 30.dp
                            )
                            .align(Alignment.CenterVertically)
                            .semantics {
                                // Tag used by UI tests to tap the new-login link.
                                testTag = "startNewLogin"
                            }
                            .clickable {
                                // The result is set before hide() starts. By the time the sheet
                                // turns invisible, the dismissal check therefore sees NewLogin and
                                // leaves it alone. Swapping the two would let a recomposition
                                // during the hide animation write Dismissed first.
                                scope.launch {
                                    viewModel.multipleSessionDialogResult =
                                        SsoMultipleSessionsDialogResult.NewLogin
                                    modalBottomSheetState.hide()
                                }
                            },
                        text = "Inloggen met ander e-mailadres",
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 21.sp,
                            textDecoration = TextDecoration.Underline,
                            color = PopupTheme.colors.hyperlink,
                        )
                    )
                }
            }
        },
        sheetShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        ),
        sheetState = modalBottomSheetState,
        content = {}
    )
}
