/*
 * Shows a logout confirmation as a modal bottom sheet and reports the user's choice to an
 * SsoLogoutWarningViewModel through setDiaLogResult. LogoutWarningPopup maps the Appearance to a
 * theme flag and wraps LogoutWarningPopupContent in PopupTheme. The content builds the sheet with
 * a header, two text blocks and two buttons. Each action sends one result: the header lambda and
 * the first button send Cancel, the second button sends Logout, and hiding the sheet sends
 * Dismissed. The previews at the end render the popup with and without a logo and site name.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.ui.Appearance

@Composable
fun LogoutWarningPopup(viewModel: SsoLogoutWarningViewModel, appearance: Appearance, appSiteName: String?, logo: Int?) {
	// Only Appearance.DARK selects the dark theme; every other Appearance value renders the light
	// one.
	val isDarkTheme = appearance == Appearance.DARK

	PopupTheme(darkTheme = isDarkTheme) {
		LogoutWarningPopupContent(appSiteName, logo, viewModel)
	}
}

@Composable
@OptIn(ExperimentalMaterialApi::class)
private fun LogoutWarningPopupContent(appSiteName: String?, @DrawableRes logo: Int?, viewModel: SsoLogoutWarningViewModel) {
	// The sheet starts Expanded, so it is on screen as soon as it is composed and needs no call to
	// open it.
	val modalSheetState = rememberModalBottomSheetState(
		initialValue = ModalBottomSheetValue.Expanded,
		// never stop at half the sheet
		skipHalfExpanded = true,
	)

	// Checked during composition. When the user swipes the sheet down or taps the scrim, the state
	// change recomposes this function with isVisible false, and Dismissed is reported. Because the
	// sheet starts Expanded, the first composition does not enter this branch.
	if (!modalSheetState.isVisible) {
		viewModel.setDiaLogResult(SsoLogoutWarningResult.Dismissed)
	}

	ModalBottomSheetLayout(
		modifier = Modifier.semantics(
			mergeDescendants = false
		) {
			// Test tags let UI tests find the sheet and each button by name. mergeDescendants =
			// false keeps the children's semantics separate from the sheet's.
			testTag = "logoutWarningPopup"
		},
		sheetState = modalSheetState,
		sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
		sheetContent = {
			Column(
				Modifier
					.background(MaterialTheme.colors.surface)
			) {
				// The lambda given to the header reports Cancel, the same result as the first
				// button.
				BrandedPopupHeader(logo) {
					viewModel.setDiaLogResult(SsoLogoutWarningResult.Cancel)
				}

				Text(
					modifier = Modifier
						.fillMaxWidth()
						.padding(top = 15.dp),
					text = "Wil je echt uitloggen?",
					style = TextStyle(
						fontWeight = FontWeight(700),
						textAlign = TextAlign.Center,
						fontSize = 24.sp,
						lineHeight = 30.sp
					)
				)

				// The site name is inserted only when present. With "news.example" the sentence
				// begins "Als je uitlogt bij news.example,", while null leaves just "Als je
				// uitlogt,".
				Text(
					modifier = Modifier
						.fillMaxWidth()
						.padding(start = 20.dp, end = 20.dp, top = 15.dp),
					text = "Als je uitlogt${appSiteName?.let { " bij $it" } ?: ""}, word je mogelijk ook uitgelogd bij andere merken van Northwind Publishing. Je verliest dan de voordelen die je nu hebt omdat je ingelogd bent.",
					style = TextStyle(
						fontWeight = FontWeight(400),
						textAlign = TextAlign.Center,
						fontSize = 16.sp,
						lineHeight = 23.sp
					)
				)

				Button(
					modifier = Modifier
						.align(Alignment.CenterHorizontally)
						.padding(top = 25.dp, bottom = 10.dp)
						.width(325.dp)
						.height(45.dp)
						.semantics(
							mergeDescendants = false
						) {
							testTag = "cancelLogout"
						},
					elevation = null,
					onClick = { viewModel.setDiaLogResult(SsoLogoutWarningResult.Cancel) },
				) {
					Text("Ik wil niet uitloggen")
				}

				// The surface-coloured background and 1 dp primary border give this logout button
				// an outlined look, unlike the filled cancel button above.
				Button(
					modifier = Modifier
						.align(Alignment.CenterHorizontally)
						.padding(bottom = 25.dp)
						.width(325.dp)
						.height(45.dp)
						.semantics(
							mergeDescendants = false
						) {
							testTag = "doLogout"
						},
					elevation = null,
					colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
					onClick = { viewModel.setDiaLogResult(SsoLogoutWarningResult.Logout) },
					border = BorderStroke(1.dp, MaterialTheme.colors.primary),
				) {
					Text("Ik wil uitloggen")
				}
			}
		}
	) { }
}

/**
 * Passes null for both site name and logo, which renders the message without the site fragment.
 */
@Composable
@Preview(device = Devices.PIXEL_4, name = "Dark mode preview no logo no app site name")
private fun DarkModePreviewNoLogoNoAppSiteName() {
	LogoutWarningPopup(SsoLogoutWarningViewModel(), Appearance.DARK, appSiteName = null , logo = null)
}

@Composable
@Preview(device = Devices.PIXEL_4, name = "Dark mode preview")
private fun DarkModePreview() {
	LogoutWarningPopup(SsoLogoutWarningViewModel(), Appearance.DARK, appSiteName = "news.example", logo = R.drawable.dpg_account)
}

@Preview(device = Devices.PIXEL_4, name = "Light mode")
@Composable
private fun Preview() {
	// Calls the content directly inside PopupTheme, so the Appearance mapping in
	// LogoutWarningPopup is not used here.
	PopupTheme(darkTheme = true) {
		LogoutWarningPopupContent(appSiteName = "a site", logo = R.drawable.dpg_account, viewModel = SsoLogoutWarningViewModel())
	}
}
