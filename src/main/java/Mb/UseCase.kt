package Mb

import com.google.gson.JsonElement
import sync.SyncRepository

/** Loads a section through the sync repository. */
class UseCase(private val repository: SyncRepository) {
    suspend fun section(sectionId: String): Result<JsonElement> = repository.section(sectionId)
}
