package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the tablet portrait preview of the home page content as a reusable composable lambda.
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageContenttabletportrait13Kt {
    /**
     * The key differs from the phone and landscape variants. The body stays identical and captures
     * nothing.
     */
    internal var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -444907483, false,
        @Composable {
            PreviewVideoHomePageContent()
        },
    ) as Function2<Composer, Int, Unit>
}
