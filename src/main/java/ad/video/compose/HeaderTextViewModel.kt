/*
 * Draws an ad header: the given text centred between two 1 dp rules that share the leftover row
 * width equally. Colours, font size, optional font, margins, border and corner radius all come
 * from the HeaderText model, and the font family is resolved through FontHelper with the current
 * context.
 */
package ad.video.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import font.FontHelper

internal data class HeaderTextViewModel(
    val nativeAdModel: NativeAdModel.HeaderText,
    private val text: String,
    private val fontHelper: FontHelper = FontHelper,
) : BaseAdViewModel() {

    // Header text between two horizontal rules
    @Composable
    override fun composedView(modifier: Modifier) {
        val textColor = toComposeColor(nativeAdModel.style.color)
        // This colour paints the two side rules, not the area behind the text.
        val bgColor = toComposeColor(nativeAdModel.backgroundColor)
        // The corner radius becomes a whole number of dp and is then converted to pixels for the
        // current density, since RoundedCornerShape(Float) takes pixels; e.g. 4 dp at density 2.0
        // gives 8f.
        val radiusPx = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // With no font in the model this stays null, and the text uses the default family.
        val fontFamily = nativeAdModel.style.font?.let { fontHelper.fontFamily(LocalContext.current, it) }
        // remember has no keys, so this style is built on the first composition and kept; later
        // changes to colour, size or font are not picked up while this call site stays in
        // composition.
        val style by remember {
            mutableStateOf(
                TextStyle(
                    color = textColor,
                    fontSize = nativeAdModel.style.fontSize.sp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                )
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) on both spacers splits the leftover width evenly, keeping the text
            // centred; padding placed before background leaves a 10 dp unpainted gap on the side
            // facing the text.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(end = 10.dp)
                    .background(bgColor)
            )

            // Only the text receives the caller's modifier, so things like click handling cover
            // the text alone. Margins applied as padding before the border act as outer spacing,
            // and clip comes after the border, so it trims the text content rather than the
            // border.
            Text(
                text = text,
                modifier = modifier
                    .padding(
                        start = nativeAdModel.margin.left.toFloat().dp,
                        top = nativeAdModel.margin.top.toFloat().dp,
                        end = nativeAdModel.margin.right.toFloat().dp,
                        bottom = nativeAdModel.margin.bottom.toFloat().dp,
                    )
                    .border(nativeAdModel.borderWidth.toFloat().dp, toComposeColor(nativeAdModel.borderColor), RoundedCornerShape(radiusPx))
                    .clip(RoundedCornerShape(radiusPx))
                ,
                style = style,
                overflow = TextOverflow.Clip,
            )

            // Mirrors the left rule, with the gap on its start side.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(start = 10.dp)
                    .background(bgColor)
            )
        }
    }

}
