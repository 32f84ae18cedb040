package net.pellatix.pipoidcsdk.dialogs

import androidx.compose.runtime.Composable

object PopupTheme {
    /**
     * Resolved from LocalExtendedColors, so only readable during composition and taken from the
     * nearest provider.
     */
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current
}
