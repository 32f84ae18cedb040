/*
 * Picks a column count from the current device size. It exposes that count to composables below
 * through a static composition local, which has no default value.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/**
 * There is no fallback value. Reading .current without PodcastDestinationColumnCountProvider
 * higher in the tree throws AmaliaIllegalStateException.
 */
val LocalPodcastDestinationColumnCount: ProvidableCompositionLocal<Int> =
    staticCompositionLocalOf { throw AmaliaIllegalStateException("LocalPodcastDestinationColumnCount not provided.") }

@Composable
fun PodcastDestinationColumnCountProvider(content: @Composable () -> Unit) {
    val deviceSize = LocalAmaliaDeviceSize.current
    // The when expression has no else, so it must cover every device size. The counts are Small 2,
    // Medium 3, Large 4 and ExtraLarge 6.
    val columnCount = when (deviceSize) {
        AmaliaDeviceSize.Small -> 2
        AmaliaDeviceSize.Medium -> 3
        AmaliaDeviceSize.Large -> 4
        AmaliaDeviceSize.ExtraLarge -> 6
    }
    // Because the local is static, a change in the count recomposes the whole content, not just
    // the places that read it.
    CompositionLocalProvider(
        LocalPodcastDestinationColumnCount provides columnCount,
    ) {
        content()
    }
}
