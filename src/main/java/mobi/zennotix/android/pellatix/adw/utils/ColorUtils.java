/*
 * Parses a colour string, returning the default when Color.parseColor throws for a malformed or
 * unknown colour.
 */
package mobi.zennotix.android.pellatix.adw.utils;

import android.graphics.Color;

public final class ColorUtils {
    public static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }
}
