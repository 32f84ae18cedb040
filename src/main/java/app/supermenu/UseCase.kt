package app.supermenu

import app.reporting.ErrorReporter
import com.google.gson.JsonElement
import liveblog.LiveBlogRepository

/** Loads the super menu's content; a failure is reported and yields nothing. */
class UseCase(
    private val repository: LiveBlogRepository,
    private val errorReporter: ErrorReporter,
) {
    suspend fun load(id: String): JsonElement? =
        repository.liveBlog(id).onFailure { errorReporter.report(it, "supermenu") }.getOrNull()
}
