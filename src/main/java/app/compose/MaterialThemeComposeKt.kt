/*
 * Theme setup and text-style helpers for Compose screens, with colors resolved from Android color
 * resources and fonts from AppFontFamilies. MaterialThemeCompose wraps content in a Material theme
 * and overrides text selection colors with the brand color. The TextStyle helpers and the Colors
 * extensions read resources directly on each call, so they must run inside a composition. The
 * extensions do not read their Colors receiver: they return the same resource value whatever
 * palette is active.
 */
package app.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Toolbar titles are the only style here that centers text, at 22sp in the default app font.
 */
@Composable
fun toolbarTitleTextStyle(): TextStyle {
    val toolbarTitleColor = colorResource(R.color.topToolbarContents)

    return TextStyle(
        color = toolbarTitleColor,
        fontSize = 22.sp,
        fontFamily = AppFontFamilies.default().toFontFamily(),
        textAlign = TextAlign.Center
    )
}

@Composable
fun MaterialThemeCompose(
    content: @Composable () -> Unit
) {
    // Default Material typography is passed unchanged, so the AppFontFamilies fonts reach text
    // only through the style helpers below.
    val typography = Typography()

    // Both palettes are built; the system dark mode setting picks one
    val lightPalette = lightColors(
        primary = colorResource(R.color.primary),
        primaryVariant = colorResource(R.color.onPrimary),
        background = colorResource(R.color.backgroundColor)
    )

    // This palette uses the same three resources as the light one, so only the colors left to
    // darkColors defaults, such as surface and the on-colors, differ between the two.
    val darkPalette = darkColors(
        primary = colorResource(R.color.primary),
        primaryVariant = colorResource(R.color.onPrimary),
        background = colorResource(R.color.backgroundColor)
    )

    MaterialTheme(
        colors = if (isSystemInDarkTheme()) darkPalette else lightPalette,
        typography = typography
    ) {
        // The provider sits inside the MaterialTheme lambda so its value replaces the selection
        // colors that MaterialTheme itself provides for the same content.
        CompositionLocalProvider(LocalTextSelectionColors provides brandedTextSelectionColors(), content = content)
    }
}

@Composable
private fun brandedTextSelectionColors(): TextSelectionColors {

    // The selection highlight is the brand color at 40% alpha so selected text stays readable,
    // while the handle below uses the full color.
    val background = MaterialTheme.colors.getBrandColor().copy(alpha = 0.4f)
    val handle = MaterialTheme.colors.getBrandColor()

    // TextSelectionColors takes the handle color first, then the background color.
    return TextSelectionColors(handle, background)
}

// TODO: can we do this in a different way please?
fun defaultFontFamily(): Font {
    // Returns a single Font rather than a FontFamily, so callers wrap it with toFontFamily() as
    // the styles here do.
    return AppFontFamilies.default()
}

@Composable
fun compactTeaserTitleTextStyle(): TextStyle {
    val toolbarTitleColor = colorResource(R.color.shortArticleText)

    return TextStyle(
        color = toolbarTitleColor,
        fontSize = 16.sp,
        fontFamily = AppFontFamilies.default().toFontFamily(),
        textAlign = TextAlign.Start
    )
}

@Composable
fun defaultTitleTextStyle(): TextStyle {
    val toolbarTitleColor = colorResource(R.color.primaryTextColor)

    return TextStyle(
        color = toolbarTitleColor,
        fontSize = 16.sp,
        fontFamily = AppFontFamilies.default().toFontFamily(),
        textAlign = TextAlign.Start
    )
}

@Composable
fun getArticleDetailHeader(): TextStyle {
    // Article headers use the detail font at 19sp, unlike the default-font titles.
    val toolbarTitleColor = colorResource(R.color.primaryTextColor)

    return TextStyle(
        color = toolbarTitleColor,
        fontSize = 19.sp,
        fontFamily = AppFontFamilies.detail().toFontFamily(),
        textAlign = TextAlign.Start
    )
}

@Composable
fun getRegionPromotionTitle(): TextStyle {
    return TextStyle(
        color = colorResource(R.color.teaserBgColor),
        fontSize = 16.sp,
        fontFamily = AppFontFamilies.promotion().toFontFamily(),
        textAlign = TextAlign.Start
    )
}

/**
 * No fontFamily is set, so the caption keeps whatever font the surrounding text or theme supplies
 * when the style is merged.
 */
@Composable
fun getArticleDetailMetaCaption(): TextStyle {
    return TextStyle(
        color = colorResource(R.color.time_place_color),
        fontSize = 12.sp,
        textAlign = TextAlign.Start
    )
}

@Composable
fun Colors.getPrimaryTextColor() : Color {
    return colorResource(R.color.primaryTextColor)
}

@Composable
fun Colors.getBrandColor() : Color {
    return colorResource(R.color.brandColor)
}

@Composable
fun Colors.getSuperMenuTopPanelBgColor() : Color {
    // Resolves the same resource as getPrimaryToolbarBackgroundColor, so both change together.
    return colorResource(R.color.toolbar_background)
}

@Composable
fun Colors.getPrimaryToolbarBackgroundColor() : Color {
    return colorResource(R.color.toolbar_background)
}

@Composable
fun Colors.getPrimaryBackgroundColor() : Color {
    return colorResource(R.color.backgroundColor)
}

@Composable
fun Colors.getSuperMenuBgColor() : Color {
    return colorResource(R.color.supermenuBackgroundColor)
}

@Composable
fun Colors.getSuperMenuCardBgColor() : Color {
    return colorResource(R.color.supermenuCardBackgroundColor)
}

@Composable
fun Colors.getSuperMenuComponentDescriptionColor() : Color {
    return colorResource(R.color.supermenuComponentDescritionColor)
}

@Composable
fun Colors.getSuperMenuCardIconColor() : Color {
    return colorResource(R.color.supermenuCardIconTint)
}

@Composable
fun Colors.getSuperMenuComponentTitleColor() : Color {
    return colorResource(R.color.supermenuComponentTitleColor)
}


@Composable
fun Colors.getRegionToolbarBackgroundColor() : Color {
    return colorResource(R.color.regionFiltersheader)
}

/**
 * Reads the resource like every other getter here; the receiver's palette plays no part.
 */
@Composable
fun Colors.getRegionPrimaryColorNoDark() : Color {
    return colorResource(R.color.regionPrimaryColorNoDark)
}

@Composable
fun getButtonStyle(): TextStyle {
    // Button text is bold in its own font and sets no alignment, leaving that to the layout.
    return TextStyle(
        color = colorResource(R.color.primaryTextColor),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamilies.button().toFontFamily()
    )
}

@Composable
fun localNewsTitleTextStyle(): TextStyle {
    val localNewsTitleColor = colorResource(R.color.regionCard_textColorPrimary)

    return TextStyle(
        color = localNewsTitleColor,
        fontSize = 18.sp,
        fontFamily = AppFontFamilies.default().toFontFamily(),
        textAlign = TextAlign.Start
    )
}

@Composable
fun localNewsSecondaryTextStyle(): TextStyle {
    // This style sets no textAlign, unlike localNewsTitleTextStyle.
    val localNewsSecondaryTextColor = colorResource(R.color.regionCard_textPrimaryInfoColor)

    return TextStyle(
        color = localNewsSecondaryTextColor,
        fontSize = 12.sp,
        fontFamily = AppFontFamilies.default().toFontFamily()
    )
}

/**
 * Every parameter has a default, so a call with no arguments gives 12sp default-font text with no
 * decoration. Color.Unspecified leaves the color open for a merged style or the content color to
 * fill in.
 */
@Composable
fun teaserLabelTextStyle(
    color: Color = Color.Unspecified,
    fontFamily: Font = AppFontFamilies.default(),
    fontSize: TextUnit = 12.sp,
    textDecoration: TextDecoration? = null
): TextStyle {
    return TextStyle(
        color = color,
        fontSize = fontSize,
        fontFamily = fontFamily.toFontFamily(),
        textDecoration = textDecoration,
        textAlign = TextAlign.Start
    )
}

@Composable
fun toolbarLabelTextStyle(): TextStyle {
    // Toolbar labels use the label font at 14sp and take the same color resource as the centered
    // toolbar title.
    return TextStyle(
        color = colorResource(R.color.topToolbarContents),
        fontSize = 14.sp,
        fontFamily = AppFontFamilies.label().toFontFamily(),
        textAlign = TextAlign.Start
    )
}
