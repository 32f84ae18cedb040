package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the tablet landscape preview of the home page content as a reusable composable lambda.
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouifeaturehomeDefaultGroupPreviewVideoHomePageContenttabletlandscape12Kt {
    /**
     * Same body as the phone variant; only the key differs, keeping each preview's group identity
     * separate.
     */
    internal var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -34085325, false,
        @Composable {
            PreviewVideoHomePageContent()
        },
    ) as Function2<Composer, Int, Unit>
}
