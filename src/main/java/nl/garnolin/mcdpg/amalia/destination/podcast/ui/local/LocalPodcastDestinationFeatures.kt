/*
 * Takes the enabled podcast UI features from a module registry and passes them down the
 * composition as a set.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry

/**
 * The default is an empty set, so code outside PodcastDestinationFeatureProvider sees no features
 * rather than failing.
 */
val LocalPodcastDestinationFeatures = staticCompositionLocalOf<Set<AmaliaDestinationPodcastUiFeature>> { emptySet() }

@Composable
fun PodcastDestinationFeatureProvider(
    features: AmaliaModuleFeatureRegistry<AmaliaDestinationPodcastUiFeature>,
    content: @Composable () -> Unit
) {
    // features.all() is read again each time this provider recomposes, and every descendant then
    // sees that result.
    CompositionLocalProvider(
        LocalPodcastDestinationFeatures provides features.all()
    ) {
        content()
    }
}
