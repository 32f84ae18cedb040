package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** The touch point for a position, or null when there is none (a failure is reported). */
class AmaliaGetDynamicTouchPointByPositionUsecase(
    private val repository: DynamicTouchPointsRepository,
    private val reporting: AmaliaGamesDestinationReporting,
) {
    suspend operator fun invoke(position: Int): DynamicTouchPoint? = when (val result = repository.getByPosition(position)) {
        is AmaliaResult.Success -> result.value
        is AmaliaResult.Failure -> null.also { reporting.report(result.e) }
    }
}

/** Loads the touch points in the background at start, when the settings ask for it. */
class DynamicTouchPointsPreloadUsecase(
    private val settings: AmaliaDestinationGamesDataSettings,
    private val dynamicTouchPointRepository: DynamicTouchPointsRepository,
    private val iODispatcher: CoroutineDispatcher,
) {
    operator fun invoke(): Job? =
        if (settings.isDynamicTouchPointsPreloaded) CoroutineScope(iODispatcher).launch { dynamicTouchPointRepository.preload() } else null
}
