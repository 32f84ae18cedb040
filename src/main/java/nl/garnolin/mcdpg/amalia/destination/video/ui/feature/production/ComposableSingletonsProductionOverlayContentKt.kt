/*
 * Holds a composable lambda that renders ProductionOverlayContent from
 * previewProductionOverlayContentState, with empty favourites and push parameters and no-op
 * callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

/**
 * The background modifier is built inside the lambda because LocalVideoDestinationColors.current
 * can only be read during composition, not when the property is initialised; the two callbacks, of
 * one and two parameters, ignore their input.
 */
@Suppress("ktlint:standard:property-naming", "ktlint:standard:backing-property-naming")
internal val productionOverlayContentPreviewContent: @Composable () -> Unit = {
        ProductionOverlayContent(
            previewProductionOverlayContentState,
            FavouritesParameters.EMPTY,
            PushSubscriptionParameters.EMPTY,
            {},
            { _, _ -> },
            Modifier.background(LocalVideoDestinationColors.current.background),
        )
    }
