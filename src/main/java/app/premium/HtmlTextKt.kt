/*
 * Renders an HTML string in Compose by hosting an AppCompatTextView through AndroidView. Colors,
 * typeface and weight are resolved from the TextStyle during composition. The view is styled once
 * in factory, and update sets its text to the parsed HTML. Link taps go through a
 * LinkMovementHandler to onLinkClick.
 */
package app.premium

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import typography.AppTypography
import typography.LinkMovementHandler

@Composable
fun HtmlText(
    content: String,
    variant: TextStyle,
    alignment: TextAlignment = TextAlignment.LEFT,
    onLinkClick: ((String) -> Unit)?,
) {
    // These lookups run here, outside factory, because composable calls like colorResource and
    // LocalContext are only allowed in composition.
    val color = colorResource(variant.color)
    val linkColor = colorResource(variant.linkDefaultColor)

    val weight = AppTypography.fontWeight(variant.fontWeight).weight
    val typeface = ResourcesCompat.getFont(
        LocalContext.current,
        AppTypography.fontFamilyResource(variant.fontFamily)
    )

    AndroidView(
        factory = { ctx ->

            val gravity = when (alignment) {
                TextAlignment.LEFT -> Gravity.START
                TextAlignment.RIGHT -> Gravity.END
                TextAlignment.CENTER -> Gravity.CENTER
            }

            AppCompatTextView(ctx).apply {
                setTextSize(variant.fontSize.value)

                // Only API levels above O make the text selectable, so O itself and lower skip
                // this call.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    setTextIsSelectable(true)
                }

                setLineSpacing(0f, variant.lineHeightMultiplier)
                setTextColor(color.toArgb())
                setGravity(gravity)

                // On P and later the numeric weight is used directly. Older levels only have
                // NORMAL or BOLD: for example, 600 becomes NORMAL and 700 becomes BOLD.
                setTypeface(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Typeface.create(typeface, weight, false)
                    } else {
                        val style = if (weight < 700) Typeface.NORMAL else Typeface.BOLD
                        Typeface.create(typeface, style)
                    }
                )

                setLinkTextColor(linkColor.toArgb())
                // The URL is forwarded when onLinkClick is set and dropped when it is null, and
                // the handler returns true either way.
                movementMethod = LinkMovementHandler { url ->
                    onLinkClick?.invoke(url)
                    true
                }
            }
        },
        update = {
            it.text = content.toSpannable(0)
        },
    )
}

/**
 * @param indent in pixels
 */
private fun String.toSpannable(indent: Int?): Spannable {
    // COMPACT mode parses the HTML, and the result is cast to Spannable so it can be appended with
    // its spans.
    val spannedText: Spannable = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
    val builder = SpannableStringBuilder()
    if (indent != null && indent > 0) {
        // The zero-length span is inclusive at both ends, so it grows over the space and text
        // appended after it and indents the first line.
        builder.setSpan(LeadingMarginSpan.Standard(indent, 0), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.append(" ")
    }
    builder.append(spannedText)
    return SpannableString.valueOf(builder)
}
