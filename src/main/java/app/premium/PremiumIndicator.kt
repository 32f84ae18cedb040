/*
 * Shows the premium icon drawable as an image whose height in dp comes from the chosen size value,
 * while the width is left to the image's own scaling.
 */
package app.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import core.R

@Composable
public fun PremiumIndicator(
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    size: SizeValue = SizeValue.LargeSize
) {
    Image(
        painter = painterResource(R.drawable.premium_icon),
        contentDescription = contentDescription,
        modifier = modifier.height(size.value.dp)
    )
}
