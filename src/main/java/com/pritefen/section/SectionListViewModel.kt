package com.pritefen.section

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.lifecycle.ViewModel
import analytics.Analytics2
import app.events.TeaserTapEvent

/** The section list's own state: scroll position, window width, the teasers seen ([visibleItems]) and teaser taps. */
class SectionListViewModel(val visibleItems: MutableSet<String> = linkedSetOf()) : ViewModel() {
    val listState = LazyListState()
    var widthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.Compact
        private set

    fun setWindowInfo(widthSizeClass: WindowWidthSizeClass) {
        this.widthSizeClass = widthSizeClass
    }

    suspend fun scrollToTop() = listState.animateScrollToItem(0)

    /** Opens the teaser's target and reports the tap with its tracking events. */
    fun openTeaser(context: Context, event: TeaserTapEvent) {
        Analytics2.trackEvent("teaser_click", mapOf("id" to event.id, "tracking" to event.trackingEvents))
        val url = event.externalUrl ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Analytics2.trackEvent("teaser_open_failed", mapOf("id" to event.id))
        }
    }
}
