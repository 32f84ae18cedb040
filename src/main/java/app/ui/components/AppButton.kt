/*
 * A themed button in two styles and three fixed heights, which can optionally stretch to full
 * width.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.pritefen.R

enum class ButtonStyle { Primary, Secondary }

/**
 * Heights are in dp: Small gives 32dp, Medium 40dp and Large 48dp.
 */
enum class ButtonSize(val height: Int) { Small(32), Medium(40), Large(48) }

@Composable
fun AppButton(text: String, style: ButtonStyle, fullWidth: Boolean, size: ButtonSize = ButtonSize.Large, onClick: () -> Unit) {
    // The height is set for both styles, whether or not the button fills the width.
    val modifier = (if (fullWidth) Modifier.fillMaxWidth() else Modifier).height(size.height.dp)
    if (style == ButtonStyle.Primary) {
        // Only the filled style takes the brand colour; the outlined style keeps the Material 3
        // defaults.
        Button(onClick, modifier, colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.brandColor))) { Text(text) }
    } else {
        OutlinedButton(onClick, modifier) { Text(text) }
    }
}
