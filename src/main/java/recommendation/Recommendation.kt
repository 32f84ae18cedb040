/*
 * Supplies what article recommendations need: an in-memory record of articles already shown,
 * settings from the dynamic config with a per-device override, and a use case that filters
 * candidates against that record. The use case reads the seen set once per call, then drops seen
 * ids while keeping the candidates' order and cap.
 */
package recommendation

import android.content.Context
import com.pritefen.dynamicconfig.DynamicConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

interface RecommendationDataSource {
    suspend fun markSeen(articleId: String)
    suspend fun seen(): Set<String>
}

/** The articles the user has already been shown in this process. */
class RecommendationDataSourceImpl(private val ioDispatcher: CoroutineDispatcher) : RecommendationDataSource {
    /**
     * Held only in memory, so it empties when the process ends; guarded by synchronized because
     * calls run on the dispatcher's threads.
     */
    private val seenIds = mutableSetOf<String>()

    override suspend fun markSeen(articleId: String) = withContext(ioDispatcher) {
        synchronized(seenIds) { seenIds += articleId }
        Unit
    }

    /**
     * Returns a copy taken under the lock, so later additions don't change a set a caller is
     * iterating.
     */
    override suspend fun seen(): Set<String> = withContext(ioDispatcher) { synchronized(seenIds) { seenIds.toSet() } }
}

interface RecommendationSource {
    suspend fun isEnabled(): Boolean
    suspend fun maxItems(): Int
}

/** Recommendation settings from the dynamic config, overridable per device in shared preferences. */
class RemoteRecommendationSource(
    context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteConfig: DynamicConfig,
) : RecommendationSource {
    private val preferences = context.getSharedPreferences("recommendations", Context.MODE_PRIVATE)

    override suspend fun isEnabled(): Boolean = withContext(ioDispatcher) {
        // A stored "enabled" preference wins; without one, recommendations are on only when the
        // remote value equals "enabled".
        preferences.getBoolean("enabled", remoteConfig.getString("RECOMMENDATIONS", "enabled") == "enabled")
    }

    override suspend fun maxItems(): Int = withContext(ioDispatcher) { remoteConfig.getLong("RECOMMENDATIONS_MAX", 5).toInt() }
}

class RecommendationUseCase(private val recommendationRepository: RecommendationDataSource) {
    /** The candidates the user hasn't seen yet, at most [max]. */
    suspend fun unseen(candidates: List<String>, max: Int): List<String> {
        val seen = recommendationRepository.seen()
        // Candidates [a, b, c, d] with b seen and max 2 give [a, c]; a max of 0 or less gives an
        // empty list.
        return candidates.filterNot { it in seen }.take(max)
    }

    suspend fun markSeen(articleId: String) = recommendationRepository.markSeen(articleId)
}
