/*
 * Gives Material Colors a secondary background that is always the super menu's top panel color,
 * whatever palette the receiver holds.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.getSuperMenuTopPanelBgColor

@Composable
fun Colors.secondaryBackground(): Color = getSuperMenuTopPanelBgColor()
