package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.ui.graphics.Color

/** Colours of the popups that Material's palette has no slot for. */
class ExtendedColors(val divider: Color, hyperLink: Color) {
    val hyperlink = hyperLink
}
