package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the phone preview of the home page content as a reusable composable lambda.
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageContentphone11Kt {
    /**
     * The body takes no parameters and captures nothing, so the untracked instance is built once
     * and never needs invalidation.
     */
    internal var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1868174259, false,
        @Composable {
            PreviewVideoHomePageContent()
        },
    ) as Function2<Composer, Int, Unit>
}
