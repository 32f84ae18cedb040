/*
 * Value holder pairing a container color with a content color.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.ui.graphics.Color

public data class AmaliaPlayButtonColors(
    public val containerColor: Color,
    public val contentColor: Color
)
