/*
 * Draws a Material 3 snackbar in the colours from LocalAmaliaSnackbarColors, with the message on
 * the left and an uppercase action button. Tapping the button calls performAction on the snackbar
 * data, so the waiting showSnackbar returns ActionPerformed. On tablet-size devices, as reported
 * by HardwareInfo, the width is capped.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

@Composable
internal fun AmaliaSnackbar(snackBarData: SnackbarData) {
    val colors = LocalAmaliaSnackbarColors.current
    // HardwareInfo is fetched from Koin on every composition and is not remembered, so Koin must
    // be set up before any snackbar is shown.
    val hardwareInfo = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<HardwareInfo>()
    // Tablets get a 355 dp maximum width. Dp.Unspecified gives widthIn no upper bound, so phones
    // keep the default snackbar width.
    val maxWidth = if (hardwareInfo.isTabletSize) 355.dp else Dp.Unspecified
    val containerColor = colors.background

    // An action is always passed, so the button is shown even when actionLabel is null. In that
    // case its label is empty.
    Snackbar(
        action = {
            Button(
                onClick = snackBarData::performAction,
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .padding(start = 10.dp),
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.buttonBackground,
                    contentColor = colors.buttonText,
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
            ) {
                // Kotlin's uppercase() does not depend on the locale, so a label of "retry" is
                // shown as "RETRY".
                Text(
                    text = snackBarData.visuals.actionLabel.orEmpty().uppercase(),
                    color = colors.buttonText,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        },
        containerColor = containerColor,
        modifier = Modifier
            .widthIn(max = maxWidth)
            .heightIn(min = 64.dp),
        content = {
            Text(
                text = snackBarData.visuals.message,
                color = colors.text,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(vertical = 10.dp),
            )
        },
    )
}
