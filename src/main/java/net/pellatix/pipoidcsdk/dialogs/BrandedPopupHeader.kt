/*
 * Renders a popup's header row: an optional caller-supplied logo on the left, a weighted spacer,
 * then a fixed header image and a close icon whose click calls onCancel. The header image and
 * close icon drawables are picked from the Material theme's isLight flag, so they always switch
 * together. A divider is drawn under the row. Two previews show the header with and without the
 * logo.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import net.pellatix.pipoidcsdk.R

@Composable
internal fun BrandedPopupHeader(logo: Int?, onCancel: () -> Unit) {

    // Read here in composable scope, since the drawBehind lambda runs in a draw scope where theme
    // composition locals cannot be read.
    val borderColor = PopupTheme.colors.divider

    val lightTheme = MaterialTheme.colors.isLight
    val headerLogo = if (lightTheme) R.drawable.dpg_media_account_header_logo_light else R.drawable.dpg_media_account_header_logo_dark
    val headerButtonClose = if (lightTheme) R.drawable.button_close_light else R.drawable.button_close_dark

    // Used both as the bottom padding and as the divider's offset, so the line sits exactly on the
    // padding's outer edge; change one and the other moves with it.
    val drawLinePadding = 10.dp

    // padding comes before height and drawBehind, so the draw size is the inner 40dp area; at
    // density 2, y = 80px + 20px = 100px, the padded bottom edge.
    val rowModifier = Modifier
        .padding(
            start = 15.dp,
            top = 15.dp,
            end = 15.dp,
            bottom = drawLinePadding
        )
        .height(40.dp)
        .drawBehind {
            // The divider runs along the outer edge of the bottom padding
            val y = size.height + drawLinePadding.toPx()
            // The line spans the inner width only, so it is inset 15dp on both sides.
            drawLine(
                color = borderColor,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = 1.dp.toPx()
            )
        }

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null logo nothing is emitted here, and the spacer keeps the header image and
        // close icon at the end.
        logo?.let {
            Image(
                painter = painterResource(id = logo),
                contentDescription = null,
                modifier = Modifier.height(35.dp)
            )
        }

        // Weight 1 takes all leftover width, pushing the following children to the row's end.
        Spacer(modifier = Modifier.weight(1f, fill = true))

        Image(
            painter = painterResource(id = headerLogo),
            contentDescription = null
        )
        // Aligned to the row's top rather than centred; the testTag lets UI tests find it.
        // clickable comes after height, so the touch area is the 16dp-high icon.
        Icon(
            painter = painterResource(id = headerButtonClose),
            contentDescription = stringResource(id = R.string.close_dialog),
            tint = MaterialTheme.colors.onSurface,
            modifier = Modifier
                .align(Alignment.Top)
                .height(16.dp)
                .semantics { testTag = "closeCross" }
                .clickable { onCancel() }
        )
    }
}

/**
 * Renders in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun HeaderPreview() {
    BrandedPopupHeader(
        logo = R.drawable.dpg_account,
        onCancel = {}
    )
}

@PreviewLightDark
@Composable
private fun NoLogoHeaderPreview() {
    BrandedPopupHeader(
        logo = null,
        onCancel = {}
    )
}
