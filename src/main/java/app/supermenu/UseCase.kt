package app.supermenu

import app.remote.DcRepository
import app.reporting.ErrorReporter
import com.kubus.module.network.model.SuperMenuContent

/** Loads the super menu; a failure is reported and handed back. */
class UseCase(private val repository: DcRepository, private val errorReporter: ErrorReporter) {
    suspend operator fun invoke(): Result<SuperMenuContent> =
        runCatching { repository.superMenu() }.onFailure { errorReporter.report(it, "supermenu") }
}
