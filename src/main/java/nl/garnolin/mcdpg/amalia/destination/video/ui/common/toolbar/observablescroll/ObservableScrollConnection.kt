package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * The observable scroll connection binds to scrolling events from the user.
 * After nestedScroll modifier is called with this observable, actions of scroll are taken into account and a new [offset]
 * value is calculated
 */
@Stable
public class ObservableScrollConnection(initialOffset: Float = 0f) : NestedScrollConnection {

    /**
     * Snapshot state, so composables that read offset recompose on every scroll.
     */
    private val offsetState = mutableStateOf(initialOffset)

    /** The offset of the scroll */
    public val offset: Float
        get() = offsetState.value

    private fun setOffset(value: Float) = run { offsetState.value = value }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Offset 10 with consumed.y -30 becomes 40; consumed.y 50 then clamps it to 0, never
        // negative.
        setOffset(
            (offset - consumed.y).coerceAtLeast(0f)
        )
        // Only observes: the default returns Offset.Zero, so no scroll is taken from the parent.
        return super.onPostScroll(consumed, available, source)
    }
}
