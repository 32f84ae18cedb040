/*
 * Makes the host's enabled video destination features available, as a set, to composables under
 * the provider.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.featureprovider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry

/** The features the host switched on; none without a provider. */
val LocalVideoDestinationFeatures = staticCompositionLocalOf<Set<MCDPGVideoDestinationFeature>> { emptySet() }

@Composable
fun VideoDestinationFeatureProvider(
    features: AmaliaModuleFeatureRegistry<MCDPGVideoDestinationFeature>,
    content: @Composable () -> Unit,
) {
    // all() is read on each recomposition of the provider. The local is static, so a changed set
    // recomposes the whole content.
    CompositionLocalProvider(LocalVideoDestinationFeatures provides features.all(), content = content)
}
