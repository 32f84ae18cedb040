package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The view that holds one borrowed embed view at a time. */
class AmaliaEmbedViewWrapperView(context: Context) : FrameLayout(context) {
    fun setEmbed(view: View) {
        (view.parent as? FrameLayout)?.removeView(view)
        addView(view)
    }

    fun removeEmbed() = removeAllViews()
}
