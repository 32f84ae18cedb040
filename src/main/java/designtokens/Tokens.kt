package designtokens

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.pritefen.R

/** Design tokens: sizes in dp. */
object SizeTokens {
    fun smallSize(): Float = 16f
    fun largeSize(): Float = 24f
}

/** Design tokens: colour resources. */
object ColorTokens {
    val textDefault = R.color.primaryTextColor
    val linkDefault = R.color.textPersonalLink
    val linkHover = R.color.textPersonalLink
    val linkActive = R.color.brandColor
}

/** Design tokens: the body text style. */
object TextStyleTokens {
    fun fontFamily(): String = "regular"
    fun fontWeight(): String = "regular"
    fun fontSize(): TextUnit = 16.sp
    fun lineHeightMultiplier(): Float = 1.4f
    fun linkTextDecoration(): String = "underline"
}
