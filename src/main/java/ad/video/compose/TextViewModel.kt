/*
 * Renders an ad label as Compose text: it builds a TextStyle from the label model, turns plain or
 * HTML text into an AnnotatedString, and lays it out inside margin, border, clip, background and
 * padding modifiers. When the model sets a minimum font size, onTextLayout shrinks the style after
 * each overflowing layout, and drawWithContent paints nothing until the size is settled, so the
 * in-between sizes are never shown. Rich labels also get a tap handler that maps the tap position
 * through the last layout result to a character offset and opens any "URL" annotation found there.
 */
package ad.video.compose

import android.content.ActivityNotFoundException
import android.text.SpannableString
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import logging.logError
import font.FontHelper
import util.toAnnotatedString
import kotlin.math.max

public data class TextViewModel(
  public val nativeAdModel: NativeAdModel.AbstractLabel,
  private val text: String,
  public val alignment: TextAlign = TextAlign.Start,
  private val fontHelper: FontHelper = FontHelper,
) : BaseAdViewModel() {

  private fun htmlToAnnotatedString(text: String, color: Color): AnnotatedString {
    val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    return toAnnotatedString(SpannableString.valueOf(spanned), color)
  }

  @Composable
  override fun composedView(modifier: Modifier) {
    // This flag gates drawWithContent and is set only by onTextLayout; because it is remembered,
    // once it is true it stays true for this composition.
    var readyToDraw by remember { mutableStateOf(false) }
    val color = toComposeColor(nativeAdModel.color)
    val shadowColor = nativeAdModel.shadow?.color?.let { toComposeColor(it) } ?: Color.Black
    val fontWeight = nativeAdModel.fontWeight ?: FontWeight.Normal.weight
    val font = nativeAdModel.font?.let { name ->
      fontHelper.fontFamily(LocalContext.current, name)
    }
    // The radius is cut to whole dp before it is turned into pixels, so 4.7 becomes 4 dp.
    val cornerRadius =
      with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
    // The style is remembered, so later changes to the model fields do not reach it; only the
    // shrink step in onTextLayout replaces it.
    var textStyle by remember {
      mutableStateOf(
        TextStyle(
          color = color,
          fontSize = nativeAdModel.fontSize.sp,
          fontWeight = FontWeight(fontWeight),
          fontFamily = font,
          shadow = nativeAdModel.shadow?.let { nativeAdShadow ->
            Shadow(
              color = shadowColor,
              offset = nativeAdShadow.offset?.let { Offset(it.x, it.y) } ?: Offset.Zero,
              blurRadius = nativeAdShadow.blurRadius,
            )
          },
          textAlign = alignment,
          lineHeight = nativeAdModel.lineHeight?.sp ?: TextUnit.Unspecified,
        )
      )
    }
    // This holds the latest layout so taps can be mapped to character offsets.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Shrinks the font size step by step while the text overflows, down to the minimum size;
    // the text is only drawn once its size is settled.
    val onTextLayout: (TextLayoutResult) -> Unit = nativeAdModel.minFontSize?.toFloat()?.let { minSize ->
      { result: TextLayoutResult ->
        if (!readyToDraw && result.hasVisualOverflow) {
          val actualSize = textStyle.fontSize.value
          if (actualSize > minSize) {
            // Each overflowing layout cuts the size by 5 percent, clamped to minSize. For example,
            // 20sp with a minimum of 18 gives 19, then 18.05, then 18, and the next overflowing
            // layout sets readyToDraw.
            val newFontSize = max(minSize, textStyle.fontSize.value * 0.95f)
            textStyle = textStyle.copy(fontSize = newFontSize.sp)
          } else {
            readyToDraw = true
          }
        } else {
          // If there is no overflow, or drawing has already started, the current size is kept; an
          // overflow after that point never shrinks the text again.
          readyToDraw = true
        }
        layoutResult = result
      }
    } ?: { result: TextLayoutResult ->
      readyToDraw = true
      // Without a minimum font size there is no shrinking, so the first layout is drawn as it is.
      layoutResult = result
    }

    // Only RichLabel text is parsed as HTML, in compact mode; other labels append the text
    // verbatim, so any markup in them shows as literal characters.
    val annotatedText = if (nativeAdModel is NativeAdModel.RichLabel) {
      htmlToAnnotatedString(text, color)
    } else {
      buildAnnotatedString {
        append(text)
      }
    }

    val uriHandler = LocalUriHandler.current
    val isRichLabel = nativeAdModel is NativeAdModel.RichLabel
    // Only the first "URL" annotation that covers the tapped offset is opened; offsets with no
    // annotation do nothing.
    val onClick = { offset: Int ->
      annotatedText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { annotation ->
        try {
          uriHandler.openUri(annotation.item)
        } catch (e: ActivityNotFoundException) {
          logError("Couldn't open given url: ${annotation.item}")
        }
      }
    }
    // Taps that arrive before any layout result exists are ignored.
    val pressIndicator = Modifier.pointerInput(onClick) {
      detectTapGestures(onTap = { position ->
        layoutResult?.let { onClick(it.getOffsetForPosition(position)) }
      })
    }

    Text(
      text = annotatedText,
      style = textStyle,
      maxLines = nativeAdModel.maxLines,
      overflow = TextOverflow.Ellipsis,
      onTextLayout = onTextLayout,
      modifier = modifier
        .then(isRichLabel.takeIf { it }?.let { pressIndicator } ?: Modifier)
        .then(nativeAdModel.height?.let { Modifier.height(it.toInt().dp) } ?: Modifier)
        .padding(
          start = nativeAdModel.margin.left.dp,
          top = nativeAdModel.margin.top.dp,
          end = nativeAdModel.margin.right.dp,
          bottom = nativeAdModel.margin.bottom.dp,
        )
        .border(
          nativeAdModel.borderWidth.dp,
          toComposeColor(nativeAdModel.borderColor),
          RoundedCornerShape(cornerRadius),
        )
        .clip(RoundedCornerShape(cornerRadius))
        .background(toComposeColor(nativeAdModel.backgroundColor))
        .padding(
          start = nativeAdModel.padding.left.dp,
          top = nativeAdModel.padding.top.dp,
          end = nativeAdModel.padding.right.dp,
          bottom = nativeAdModel.padding.bottom.dp,
        )
        .drawWithContent {
          // Layout still runs while this is false, so onTextLayout keeps firing, but nothing is
          // painted.
          if (readyToDraw) {
            drawContent()
          }
        },
    )
  }
}
