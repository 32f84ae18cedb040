/*
 * Wraps a NativeAdModel.Default in a BaseAdViewModel whose composable ignores both the model and
 * the modifier it receives.
 */
package ad.video.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal class DefaultViewModel(
    private val nativeAdModel: NativeAdModel.Default,
) : BaseAdViewModel() {

    // Renders nothing
    @Composable
    override fun composedView(modifier: Modifier) {
    }
}
