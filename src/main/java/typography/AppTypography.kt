/*
 * Resolves typography tokens to Compose font weights and font resources, and adds a link movement
 * method that lets a callback claim tapped links. Weight and font lookups are exact,
 * case-sensitive string matches with a regular fallback.
 */
package typography

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import androidx.compose.ui.text.font.FontWeight
import com.pritefen.R

/** The app's font weights and font resources by token name. */
object AppTypography {
    /**
     * Any name other than "bold" or "medium" gets Normal, so "Bold" or an unknown token falls back
     * silently.
     */
    fun fontWeight(name: String): FontWeight = when (name) {
        "bold" -> FontWeight.Bold
        "medium" -> FontWeight.Medium
        else -> FontWeight.Normal
    }

    /**
     * Only "bold" selects the bold font; "medium" gets the regular font here even though
     * fontWeight gives it Medium.
     */
    fun fontFamilyResource(name: String): Int = if (name == "bold") R.font.news_bold else R.font.news_regular
}

/** Hands tapped links to [onLink]; a link it doesn't take (false) opens as usual. */
class LinkMovementHandler(private val onLink: (String) -> Boolean) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Only the finger lifting up is checked, so a link is handled once per tap and not while
        // pressing or moving.
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            // Touch coordinates are view-relative; removing the padding and adding the scroll
            // turns them into layout coordinates, so a tap 10px below a 10px top padding lands on
            // the first line.
            val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
            val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
            // A zero-length range at the tapped offset returns the spans covering that character;
            // the first URLSpan is used.
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (link != null && onLink(link.url)) {
                // Clearing the selection keeps the link from staying highlighted after the
                // callback has handled it, and returning true consumes the event.
                Selection.removeSelection(buffer)
                return true
            }
        }
        // Untaken taps and every other action go to LinkMovementMethod, which opens the link
        // itself.
        return super.onTouchEvent(widget, buffer, event)
    }
}
