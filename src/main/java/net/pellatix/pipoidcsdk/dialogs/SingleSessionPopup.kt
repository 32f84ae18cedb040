/*
 * Shows a modal dialog telling the user they were signed in automatically, optionally naming their
 * email, and reports the user's choice back through the view model's setResult. SingleSessionPopup
 * chooses the theme and hands off to SingleSessionPopupContent, which builds the dialog. Each
 * control maps to one SsoSingleSessionDialogResult: a dismiss request or a tap on the backdrop
 * gives Dismissed, the header's cancel action gives Cancel, the underlined link gives NewLogin,
 * and the button gives CloseButton. The previews at the end render light, dark, tablet, and
 * no-logo/no-email variants.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.ui.Appearance

@Composable
fun SingleSessionPopup(viewModel: SsoSingleSessionDialogViewModel,
                       appearance: Appearance,
                       email: String?,
                       @DrawableRes logo: Int?) {
    // The dark flag is true only for Appearance.DARK, so LIGHT and any other value get the
    // non-dark theme.
    PopupTheme(appearance == Appearance.DARK) {
        SingleSessionPopupContent(viewModel, email, logo = logo)
    }
}

@Composable
fun SingleSessionPopupContent(viewModel: SsoSingleSessionDialogViewModel,
                              email: String?,
                              @DrawableRes logo: Int?) {
    // Compose raises onDismissRequest for a back press or a tap outside the dialog window. That
    // outcome is recorded as Dismissed, the same result the backdrop tap below produces.
    Dialog(onDismissRequest = { viewModel.setResult(SsoSingleSessionDialogResult.Dismissed) }) {
        // The full-size Box is a translucent scrim in the surface colour at 0.32 alpha. Its
        // clickable also reports Dismissed, and the testTag lets UI tests locate the popup.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.surface.copy(0.32f))
                .clickable { viewModel.setResult(SsoSingleSessionDialogResult.Dismissed) }
                .semantics { testTag = "singleSessionPopup" },
        ) {
            // The card is centred, at most 400dp wide, and inset 10dp on each side. The clip uses
            // the same 16dp rounded shape as the background, so the content is cut to the card's
            // corners.
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = 400.dp)
                    .padding(start = 10.dp, end = 10.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = MaterialTheme.colors.background, shape = RoundedCornerShape(16.dp))
                    .clickable(enabled = false) {},
            ) {
                // The logo may be null and is passed straight through. The header's cancel action
                // reports Cancel, which is kept distinct from Dismissed.
                BrandedPopupHeader(
                    logo,
                    onCancel = { viewModel.setResult(SsoSingleSessionDialogResult.Cancel) })
                Column(
                    modifier = Modifier.Companion.fillMaxWidth().align(Alignment.CenterHorizontally),
                ) {
                    Text(
                        text = "Je bent automatisch ingelogd" + if (email != null) " met" else ".",
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .fillMaxWidth(),
                        style = TextStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Center,
                            lineHeight = 23.sp
                        )
                    )
                    // Weight 500 against the 400 of the line above sets the address apart from the
                    // sentence it completes.
                    if (email != null) {
                        Text(
                            text = "$email.",
                            modifier = Modifier
                                .fillMaxWidth(),
                            style = TextStyle(
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 16.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                                lineHeight = 23.sp
                            )
                        )
                    }
                    // This underlined text is the only control that reports NewLogin. The testTag
                    // "startNewLogin" is the handle UI tests use to reach it.
                    Text(
                        text = "Inloggen met ander e-mailadres",
                        modifier = Modifier.Companion
                            .fillMaxWidth()
                            .semantics { testTag = "startNewLogin" }
                            .clickable { viewModel.setResult(SsoSingleSessionDialogResult.NewLogin) },
                        style = TextStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    )
                    // The button has a fixed 205 by 40dp rectangular shape with a 1dp onSurface
                    // border on the primary background. It reports CloseButton, a result separate
                    // from both Cancel and Dismissed.
                    Button(onClick = { viewModel.setResult(SsoSingleSessionDialogResult.CloseButton) },
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 15.dp, bottom = 20.dp)
                            .width(205.dp)
                            .height(40.dp)
                            .semantics { testTag = "closeButton" },
                        shape = RectangleShape,
                        border = BorderStroke(1.dp, MaterialTheme.colors.onSurface),
                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                        content = { Text("Sluiten") })
                }
            }
        }
    }
}

/**
 * Each preview constructs its own view model with no arguments and passes a sample address and
 * drawable.
 */
@Preview
@Composable
private fun Preview() {
    SingleSessionPopup(SsoSingleSessionDialogViewModel(),
        appearance = Appearance.LIGHT,
        email = "user@mail.example",
        logo = R.drawable.dpg_account)
}

@Preview
@Composable
private fun PreviewDarkMode() {
    SingleSessionPopup(SsoSingleSessionDialogViewModel(),
        appearance = Appearance.DARK,
        email = "user@mail.example",
        logo = R.drawable.dpg_account)
}

@Preview(showBackground = true, device = Devices.TABLET)
@Composable
private fun PreviewTablet() {
    SingleSessionPopup(SsoSingleSessionDialogViewModel(),
        appearance = Appearance.LIGHT,
        email = "user@mail.example",
        logo = R.drawable.dpg_account)
}

/**
 * This preview exercises both null paths: the header receives no logo, and the email line is
 * omitted so the first sentence ends with a period.
 */
@Preview
@Composable
private fun NoLogoNoEmailPreview() {
    SingleSessionPopup(SsoSingleSessionDialogViewModel(),
        appearance = Appearance.LIGHT,
        email = null,
        logo = null)
}
