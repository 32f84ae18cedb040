package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.ui.graphics.Color

/**
 * Class describing the colors that can be overridden for the [Snackbar] objects used by Amalia.
 *
 * @property background The container color for the Snackbar.
 * @property text The content color for any text shown on the Snackbar.
 * @property buttonBackground The container color for the Button in the Snackbar.
 * @property buttonText The content color for any text shown on the Button of the Snackbar.
 */
@Suppress("ConstructorParameterNaming")
data class AmaliaSnackbarColors(
    val background: Color,
    val text: Color,
    val buttonBackground: Color,
    val buttonText: Color,
)
