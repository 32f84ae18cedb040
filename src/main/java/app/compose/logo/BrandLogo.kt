/*
 * Draws a logo drawable at one of two fixed sizes, clipped to a circle or to a square with rounded
 * corners.
 */
package app.compose.logo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

enum class LogoShape { Circle, Square }

/**
 * The size is in dp: Small is 24dp and Large is 48dp.
 */
enum class LogoSize(val size: Int) { Small(24), Large(48) }

@Composable
fun BrandLogo(shape: LogoShape, size: LogoSize, logo: Int) {
    // The null content description makes accessibility services skip the logo. Square still rounds
    // its corners by 4dp.
    Image(
        painter = painterResource(logo),
        contentDescription = null,
        modifier = Modifier.size(size.size.dp).clip(if (shape == LogoShape.Circle) CircleShape else RoundedCornerShape(4.dp))
    )
}
