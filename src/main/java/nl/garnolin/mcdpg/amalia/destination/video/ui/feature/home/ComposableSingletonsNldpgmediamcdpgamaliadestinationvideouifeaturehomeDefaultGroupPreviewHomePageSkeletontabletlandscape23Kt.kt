package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the tablet landscape preview of the home page skeleton as a reusable composable lambda.
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewHomePageSkeletontabletlandscape23Kt {
    /**
     * Same pattern as the phone variant. The key differs from it, so the two previews keep
     * separate group identities.
     */
    internal var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1696823891, false,
        @Composable {
            PreviewHomePageSkeleton()
        },
    ) as Function2<Composer, Int, Unit>
}
