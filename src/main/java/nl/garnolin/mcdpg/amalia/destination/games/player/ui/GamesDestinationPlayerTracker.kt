/*
 * Splits a player's reporting into two paths. track hands a tracking event, stamped with the
 * publication id, straight to the tracking dispatcher on the caller's thread. log posts a named
 * log event to the BFF in a coroutine. The Factory binds the config and dependencies so the view
 * model only supplies its own scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory

/** Tracks one player's events, and posts its log events to the BFF (off the main thread). */
class GamesDestinationPlayerTracker(
    private val config: GamePlayerConfig,
    private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
    private val reportLogEventUsecase: ReportGamesDestinationPlayerLogEventUsecase,
    private val scope: CoroutineScope,
    private val trackingDispatcher: AmaliaGameDestinationPlayerTrackingDispatcher,
) {
    fun track(event: AmaliaGamePlayerTrackingEvent) = trackingDispatcher.dispatch(eventFactory.create(config.publicationId, event))

    fun log(event: String, data: Map<String, String> = emptyMap()) {
        // Each call starts its own coroutine, so log posts are not awaited and may finish out of
        // order.
        scope.launch { reportLogEventUsecase(config, event, data) }
    }

    class Factory(
        private val config: GamePlayerConfig,
        private val eventFactory: AmaliaGameDestinationPlayerTrackingEventFactory,
        private val reportLogEventUsecase: ReportGamesDestinationPlayerLogEventUsecase,
        private val ioDispatcher: CoroutineDispatcher,
        private val trackingDispatcher: AmaliaGameDestinationPlayerTrackingDispatcher,
    ) {
        /**
         * The new scope keeps the given scope's Job but swaps its dispatcher for ioDispatcher, so
         * posts run off the main thread and are cancelled with the given scope.
         */
        fun create(scope: CoroutineScope) =
            GamesDestinationPlayerTracker(config, eventFactory, reportLogEventUsecase, CoroutineScope(scope.coroutineContext + ioDispatcher), trackingDispatcher)
    }
}
