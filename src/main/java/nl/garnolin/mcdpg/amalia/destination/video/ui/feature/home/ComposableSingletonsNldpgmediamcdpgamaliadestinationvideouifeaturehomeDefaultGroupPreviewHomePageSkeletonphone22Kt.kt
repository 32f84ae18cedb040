package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the phone preview of the home page skeleton as a reusable composable lambda.
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewHomePageSkeletonphone22Kt {
    /**
     * The integer is this lambda's group key; tracking is off because the body captures nothing
     * that can change, so one shared instance serves every composition.
     */
    internal var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1908702701, false,
        @Composable {
            PreviewHomePageSkeleton()
        },
    ) as Function2<Composer, Int, Unit>
}
