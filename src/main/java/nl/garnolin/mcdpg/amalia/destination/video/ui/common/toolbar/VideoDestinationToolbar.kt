/*
 * Wraps the Material 3 TopAppBar with colors from LocalVideoDestinationColors, an optional back
 * button, and title and action slots supplied by the caller, and provides a preview of it with
 * placeholder text.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

/**
 * The content slot becomes the app bar title; by default the container is transparent, and
 * otherwise it uses the theme's toolbar background.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun VideoDestinationToolbar(
  modifier: Modifier = Modifier,
  onBack: (() -> Unit)? = null,
  transparent: Boolean = true,
  onBackIcon: ImageVector = Icons.AutoMirrored.Default.ArrowBack,
  actions: @Composable RowScope.() -> Unit = {},
  content: @Composable () -> Unit = {},
) {
  val defaults = TopAppBarDefaults
  val colors = LocalVideoDestinationColors.current
  // Navigation and action icons share the same toolbar icon tint.
  val actionIconTint = colors.toolbarIconTint
  val navigationIconTint = colors.toolbarIconTint
  val containerColor = when (transparent) {
    true -> Color.Transparent
    false -> colors.toolbarBackground
  }
  // Only the container, navigation icon and action icon colors are overridden; other colors keep
  // the TopAppBarDefaults values.
  val appBarColors = defaults.topAppBarColors(
    containerColor = containerColor,
    navigationIconContentColor = navigationIconTint,
    actionIconContentColor = actionIconTint,
  )
  TopAppBar(
    modifier = modifier,
    title = content,
    navigationIcon = {
      when (onBack) {
        // Without an onBack callback, no navigation icon is drawn.
        null -> Unit
        else -> {
          IconButton(onClick = onBack) {
            // The icon's content description comes from the shared Back string key.
            Icon(onBackIcon, provideString(StringKey.Common.ContentDescription.Back))
          }
        }
      }
    },
    actions = actions,
    colors = appBarColors,
  )
}

@Composable
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
internal fun PreviewVideoDestinationToolbar() {
  // Renders the toolbar inside the Preview wrapper with a text title and a text action.
  Preview(
    content = { VideoDestinationToolbar(content = { Text("Dummy content") }, actions = { Text("Action") }) },
  )
}
