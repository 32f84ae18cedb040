package ad.video.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * One part of a native ad, ready to show: [composedView] draws it.
 */
abstract class BaseAdViewModel {
    @Composable
    abstract fun composedView(modifier: Modifier)
}
