package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the preview of the home page toolbar as a reusable composable lambda.
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageToolbarKt {
    /**
     * The toolbar preview has no size variants here, so this single untracked lambda is its only
     * instance.
     */
    internal var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        151013223, false,
        @Composable {
            PreviewVideoHomePageToolbar()
        },
    ) as Function2<Composer, Int, Unit>
}
