/*
 * Wraps a no-argument call to the skeleton composable in one composable lambda stored in a field
 * on an object, so every reader of lambda1 gets that same instance unless it is reassigned.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Home page skeleton with its default modifier.
internal object ComposableSingletonsVideoHomePageSkeletonKt {
    internal var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        803037213, false,
        @Composable {
            VideoHomePageSkeleton()
        },
    ) as Function2<Composer, Int, Unit>
}
