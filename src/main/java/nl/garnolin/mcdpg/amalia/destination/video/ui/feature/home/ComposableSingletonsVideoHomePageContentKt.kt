/*
 * Keeps one composable lambda in a field on an object, so every reader of lambda1 gets the same
 * instance unless the field is reassigned.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlinx.coroutines.flow.MutableStateFlow
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters

// Home page content filled with preview state and no-op actions.
internal object ComposableSingletonsVideoHomePageContentKt {
    internal var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1614489728, false,
        @Composable {
            // Arguments are positional: the preview state, empty favourites and push-subscription
            // parameters, an empty callback, and a MutableStateFlow that already holds Unit.
            VideoHomePageContent(
                previewVideoHomePageState,
                FavouritesParameters.EMPTY,
                PushSubscriptionParameters.EMPTY,
                {},
                MutableStateFlow(Unit),
            )
        },
    ) as Function2<Composer, Int, Unit>
}
