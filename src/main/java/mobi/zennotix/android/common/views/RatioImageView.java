/*
 * Sets the height from the measured width, whatever height the layout asks for.
 */
package mobi.zennotix.android.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view as tall as 9/16 of its width. */
public class RatioImageView extends ImageView {
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds down: a width of 320 gives exactly 180, and 100 gives 56. The
        // height mode is EXACTLY, so wrap_content and the image's own size play no part in it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY));
    }
}
