package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the tablet portrait preview of the home page skeleton as a reusable composable lambda.
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewHomePageSkeletontabletportrait24Kt {
    /**
     * The key differs from the phone and landscape variants. Otherwise all three previews render
     * the same PreviewHomePageSkeleton body.
     */
    internal var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -674730353, false,
        @Composable {
            PreviewHomePageSkeleton()
        },
    ) as Function2<Composer, Int, Unit>
}
