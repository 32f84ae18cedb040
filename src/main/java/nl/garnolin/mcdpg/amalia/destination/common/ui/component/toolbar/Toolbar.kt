/*
 * Draws a full-width, 64dp-high toolbar with an optional back arrow on the left and
 * caller-supplied title content in the middle. The row splits its width by weights 1:5:1, so the
 * title slot stays centered whether or not the back arrow is shown. The preview shows the bar on
 * black with a white arrow.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
fun Toolbar(
    color: Color,
    iconTint: Color,
    onBackEnabled: Boolean,
    onBack: () -> Unit,
    titleContent: @Composable () -> Unit = {}
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        color = color
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the back arrow is off, a spacer of equal weight fills its slot so the title
            // does not move. For example, a 350dp row gives each side slot 50dp and the title box
            // 250dp in both cases.
            if (onBackEnabled) {
                Box(modifier = Modifier.weight(1f)) {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                            tint = iconTint
                        )
                    }
                }
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
            Box(modifier = Modifier.weight(5f), contentAlignment = Alignment.Center) {
                titleContent()
            }
            // This spacer matches the left slot so the title box sits centered in the row.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Preview
@Composable
fun PreviewToolbar() {
    // The title is empty here, so only the back arrow shows.
    Toolbar(
        color = Color.Black,
        iconTint = Color.White,
        onBackEnabled = true,
        onBack = {},
        titleContent = {}
    )
}
