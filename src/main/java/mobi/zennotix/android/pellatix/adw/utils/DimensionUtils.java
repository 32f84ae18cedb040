/*
 * Reads layout sizes from the resources and the theme. The toolbar height comes from the theme's
 * actionBarSize attribute, and the article spacing and padding are bundled into one Dimensions
 * value.
 */
package mobi.zennotix.android.pellatix.adw.utils;

import android.content.Context;
import android.util.TypedValue;

import com.mecom.destentor.nl.R;

public final class DimensionUtils {
    public static int getToolbarHeight(Context context) {
        TypedValue value = new TypedValue();
        // Returns 0 when the theme does not resolve actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // Converts the complex dimension to whole pixels for the screen's density.
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static Dimensions getDimensions(Context context) {
        return new Dimensions(context.getResources().getDimensionPixelSize(R.dimen.article_spacing),
                context.getResources().getDimensionPixelSize(R.dimen.article_padding));
    }

    /** The space between the rows of an article, and the padding around embeds. */
    public static final class Dimensions {
        public final int spacing;
        public final int padding;

        Dimensions(int spacing, int padding) {
            this.spacing = spacing;
            this.padding = padding;
        }
    }
}
