package scroll

/** Where a list was scrolled to, to restore it later. */
data class ScrollPosition(val firstVisibleItemIndex: Int = 0, val firstVisibleItemScrollOffset: Int = 0)
