package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.view.View

/** Measures and lays out the view again at its current size, so late-added children show. */
fun View.forceLayoutChildren() {
    measure(
        View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY),
    )
    layout(left, top, right, bottom)
}
