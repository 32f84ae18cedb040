package util

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * The text of [spanned] with its bold, italic and underlined parts; each link is underlined in
 * [color] and carries its URL as a "URL" annotation.
 */
fun toAnnotatedString(spanned: Spanned, color: Color): AnnotatedString = buildAnnotatedString {
    append(spanned.toString())
    spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        when (span) {
            is URLSpan -> {
                addStyle(SpanStyle(color = color, textDecoration = TextDecoration.Underline), start, end)
                addStringAnnotation("URL", span.url, start, end)
            }
            is StyleSpan -> addStyle(
                SpanStyle(
                    fontWeight = FontWeight.Bold.takeIf { (span.style and Typeface.BOLD) != 0 },
                    fontStyle = FontStyle.Italic.takeIf { (span.style and Typeface.ITALIC) != 0 },
                ),
                start, end,
            )
            is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
        }
    }
}

/** What a validation label says for its field's [error]: the label's own text where the ad gives one. */
fun validationText(label: NativeAdModel.ValidationLabel, error: String): String = label.text ?: error
