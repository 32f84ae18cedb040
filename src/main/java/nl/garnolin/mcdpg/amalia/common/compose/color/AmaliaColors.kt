/*
 * Holds fixed Compose colors as ARGB literals for shared use: grays, blacks, a red, greens and an
 * orange, each with full alpha, plus one fully transparent value.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

object AmaliaColors {
    val GrayExtraDark = Color(0xFF666666)
    val GrayDark = Color(0xFF999999)
    val GrayLight = Color(0xFFE5E5E5)
    val WildSand = Color(0xFFF5F5F5)
    val White = Color(0xFFFFFFFF)
    val Black = Color(0xFF000000)
    val BlackPearl = Color(0xFF18191A)
    val BlackRussian = Color(0xFF232426)
    val Vulcan = Color(0xFF3A3B3D)
    val Red = Color(0xFFD10A10)
    val RaisinBlack = Color(0xFF202020)
    val Nero = Color(0xFF292929)
    val MineShaft = Color(0xFF262626)
    val OxfordBlue = Color(0xFF021E4A)
    val DarkLemonLime = Color(0xFF7ABA1E)
    val LeafGreen = Color(0xFF007A00)
    val KellyGreen = Color(0xFF46B20F)
    val ZiggoOrange = Color(0xFFEF7808)

    /**
     * The alpha byte is zero, so this color draws nothing whatever its RGB part holds.
     */
    val Transparent = Color(0x00000000)
}
