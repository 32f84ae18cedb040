/*
 * Exposes a fixed toolbar height of 56 dp as a public value.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public object VideoToolbarSizing {
  public val height: Dp = 56.dp
}
