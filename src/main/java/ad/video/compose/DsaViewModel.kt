/*
 * Wraps another ad view and makes it clickable, so a tap launches the click handler with a null
 * id. The wrapped view comes from calling content during each composition, and the DSA model
 * itself is never read here.
 */
package ad.video.compose

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import kotlinx.coroutines.launch

internal class DsaViewModel(
    private val nativeAdModel: NativeAdModel.DSA,
    private val clickHandler: suspend (id: Int?) -> Unit,
    private val privacyLink: String?,
    private val dsa: DSAConfig?,
    private val content: () -> BaseAdViewModel,
) : BaseAdViewModel() {

    @Composable
    override fun composedView(modifier: Modifier) {
        // Only shown when a DSA config and a non-blank privacy link are present
        if (dsa != null) {
            if (privacyLink != null && privacyLink.isNotBlank()) {
                // The scope is bound to this composable's lifetime, so a handler call still
                // running is cancelled when the view leaves composition.
                val coroutineScope = rememberCoroutineScope()
                content().composedView(modifier.clickable {
                    coroutineScope.launch {
                        clickHandler.invoke(null)
                    }
                })
            }
        }
    }
}
