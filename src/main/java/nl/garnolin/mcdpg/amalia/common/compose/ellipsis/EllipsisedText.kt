/*
 * Shortens a string so that a styled ellipsis fits at the end of its last permitted line.
 * EllipsisedText reads its incoming constraints, and createEllipsisedText measures the content
 * with those constraints and the line limit. If the content overflows, calculateLastTextChar scans
 * the last line backwards for a cut point that leaves room for the measured ellipsis width. The
 * shortened string with the ellipsis appended, or the unchanged content, is then drawn by Text
 * with the same style and line limit.
 */
package nl.garnolin.mcdpg.amalia.common.compose.ellipsis

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

@Composable
fun EllipsisedText(
    contentText: String,
    contentTextStyle: SpanStyle,
    ellipsisText: String,
    ellipsisTextStyle: SpanStyle,
    lineCount: Int,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    enforceMinLines: Boolean = false
) {
    val maxLines = lineCount
    val textMeasurer = rememberTextMeasurer()
    // BoxWithConstraints provides the constraints, so the text is measured against the width the
    // Text itself receives.
    BoxWithConstraints(modifier = modifier) {

        val content = createEllipsisedText(
            contentText = contentText,
            contentTextStyle = contentTextStyle,
            ellipsisText = ellipsisText,
            ellipsisTextStyle = ellipsisTextStyle,
            textMeasurer = textMeasurer,
            constraints = constraints,
            lineCount = lineCount,
            textStyle = textStyle
        )

        Text(
            text = content,
            modifier = Modifier.fillMaxWidth(),
            maxLines = maxLines,
            minLines = if (enforceMinLines) maxLines else 1,
            style = textStyle
        )
    }
}

@Preview
@Composable
fun PreviewCustomEllipsised() {
    EllipsisedText(
        contentText = "Hello aaaaaaaaaaaaaaaa a a a a a a aa aaaa a a aaaaaa",
        contentTextStyle = SpanStyle(),
        ellipsisText = "...cut!",
        ellipsisTextStyle = SpanStyle(),
        lineCount = 1,
        textStyle = TextStyle(),
        modifier = Modifier.width(200.dp)
    )
}

// Walks back from the last visible character of the last line until there is room for the ellipsis.
private fun calculateLastTextChar(
    measuredContent: TextLayoutResult,
    ellipsisWidth: Int,
    totalAvailableWidth: Int
): Int? {
    val lastLineIndex = measuredContent.lineCount - 1

    // visibleEnd = true leaves out trailing whitespace, and the -1 turns the exclusive end into
    // the index of the last visible character.
    val endOfLineCharIndex = measuredContent.getLineEnd(lineIndex = lastLineIndex, visibleEnd = true) - 1

    var lastCharIndex: Int? = null
    // Index 0 is never tried, so null comes back when no later character leaves room.
    for (i in endOfLineCharIndex downTo 1) {
        val remainingWidth = totalAvailableWidth - measuredContent.getBoundingBox(i).right
        // The check is strict: with width 200 and ellipsis width 40, a character ending at 150
        // fits (50 > 40), but one ending at 160 does not (40).
        if (remainingWidth > ellipsisWidth) {
            lastCharIndex = i
            break
        }
    }
    return lastCharIndex
}

private fun createEllipsisedText(
    contentText: String,
    contentTextStyle: SpanStyle,
    ellipsisText: String,
    ellipsisTextStyle: SpanStyle,
    textMeasurer: TextMeasurer,
    constraints: Constraints,
    lineCount: Int,
    textStyle: TextStyle
): AnnotatedString {
    val content = buildAnnotatedString {
        pushStyle(style = contentTextStyle)
        append(contentText)
        pop()
    }
    // maxLines makes hasVisualOverflow true whenever the content needs more than lineCount lines.
    val contentLayout =
        textMeasurer.measure(
            style = textStyle,
            text = content,
            constraints = constraints,
            maxLines = lineCount
        )
    val ellipsis = buildAnnotatedString {
        pushStyle(style = ellipsisTextStyle)
        append(ellipsisText)
        pop()
    }
    // The ellipsis is measured without constraints, so its width is its natural single-line width.
    val ellipsisLayout = textMeasurer.measure(
        text = ellipsis,
        style = textStyle
    )
    return if (contentLayout.hasVisualOverflow) {
        val ellipsisTextWidth = ellipsisLayout.size.width
        val totalAvailableWidth = constraints.maxWidth
        val lastTextCharIndex =
            calculateLastTextChar(contentLayout, ellipsisTextWidth, totalAvailableWidth)

        if (lastTextCharIndex != null) {
            buildAnnotatedString {
                // substring excludes the character at lastTextCharIndex, so the character that
                // passed the width test is dropped as well.
                withStyle(contentTextStyle) { append(contentText.substring(0, lastTextCharIndex)) }
                append(ellipsis)
            }
        } else {
            // With no usable cut point, the full content is returned and the Text's maxLines clips
            // it.
            content
        }
    } else {
        content
    }
}
