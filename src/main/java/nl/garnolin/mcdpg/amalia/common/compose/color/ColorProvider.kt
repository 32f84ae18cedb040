package nl.garnolin.mcdpg.amalia.common.compose.color

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

internal object ColorProvider {
    /**
     * Create a compose [Color] from the provided [value].
     *
     * @param value The color value.
     *
     * @return The [Color].
     */
    fun fromLiteral(value: Int): Color {
        // The Int is read as packed ARGB, so 0x0000FF without an alpha byte is fully transparent.
        return Color(value)
    }

    /**
     * Create a compose [Color] from the provided [colorRes].
     *
     * @param colorRes The resource ID of the color.
     *
     * @return The [Color].
     */
    fun fromRes(context: Context, @ColorRes colorRes: Int): Color {
        // Resolved against context.theme, so themed color resources follow the current theme; an
        // unknown id throws.
        return Color(context.resources.getColor(colorRes, context.theme))
    }
}
