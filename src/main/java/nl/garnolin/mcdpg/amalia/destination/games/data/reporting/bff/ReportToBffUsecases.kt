package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Logs an error at the BFF: its type, message and stack trace. */
class ReportThrowableToBffUsecase(private val logsRepository: GamesLogsRepository) {
    suspend operator fun invoke(throwable: Throwable, data: Map<String, String> = emptyMap()): AmaliaResult<Unit> =
        logsRepository.postLog(
            throwable::class.java.name,
            data + mapOf("message" to throwable.message.orEmpty(), "stackTrace" to throwable.stackTraceToString()),
        )
}

/** Sends an image (e.g. a screenshot of a stuck game) with its details to the BFF's logs. */
class ReportImageToBffUsecase(private val logsRepository: GamesLogsRepository) {
    suspend operator fun invoke(image: ByteArray, data: Map<String, String>): AmaliaResult<Unit> =
        logsRepository.postImage(image, data)
}

class ReportMapToBffUsecase(private val logsRepository: GamesLogsRepository) {
    suspend operator fun invoke(message: String, data: Map<String, String>): AmaliaResult<Unit> =
        logsRepository.postLog(message, data)
}
