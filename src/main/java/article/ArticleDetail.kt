/*
 * Builds what an article screen shows from three sources: paywall overlays, a body cache held in
 * memory, and comment read counts kept in shared preferences. ArticleDetailInteractor.load waits
 * for the first paywall result. It then reads the cached body and the stored read count and
 * combines them into one ArticleDetail.
 */
package article

import android.content.Context
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import kotlinx.coroutines.flow.first
import temptation.TemptationPaywallResolver

interface ArticleDetailRepository {
    fun cached(articleId: String): String?
    fun store(articleId: String, body: String)
}

/** Article bodies loaded in this process, by id. */
object ArticleDetailRepositoryImpl : ArticleDetailRepository {
    /**
     * There is one map for the whole process, and every read and write locks on it; its contents
     * are lost when the process ends.
     */
    private val bodies = mutableMapOf<String, String>()

    override fun cached(articleId: String): String? = synchronized(bodies) { bodies[articleId] }

    override fun store(articleId: String, body: String) {
        synchronized(bodies) { bodies[articleId] = body }
    }
}

interface CommentsRepository {
    fun lastReadCount(articleId: String): Int
    fun markRead(articleId: String, count: Int)
}

/** How many comments of each article the user has seen, kept across starts. */
class CommentsRepositoryImpl(context: Context) : CommentsRepository {
    private val preferences = context.getSharedPreferences("comments", Context.MODE_PRIVATE)

    /**
     * When no count is stored, the default of 0 makes every comment count as unread.
     */
    override fun lastReadCount(articleId: String): Int = preferences.getInt(articleId, 0)

    override fun markRead(articleId: String, count: Int) = preferences.edit().putInt(articleId, count).apply()
}

/** An article as shown: its body, whether the paywall blocks it, and its unread comments. */
data class ArticleDetail(val body: String?, val blocked: Boolean, val unreadComments: Int)

class ArticleDetailInteractor(
    private val temptationPaywallResolver: TemptationPaywallResolver,
    private val articleDetailRepository: ArticleDetailRepository,
    private val commentsRepository: CommentsRepository,
) {
    suspend fun load(articleId: String, accessLevel: String, commentCount: Int): ArticleDetail {
        // Only the first emission of the resolver's flow is used, and load suspends until it
        // arrives.
        val overlays = temptationPaywallResolver.resolvePaywall(
            contentId = articleId,
            contentTypeLabel = "",
            contentType = ContentType.ARTICLE,
            accessLevel = accessLevel,
            preferredTemplateType = PreferredTemplateType.HTML,
            subKey = null,
        ).first()
        // The body is null when this process has stored none for the id, and an empty overlay list
        // means not blocked. The unread count is clamped: 10 comments with 4 read gives 6, while 3
        // comments with 4 read gives 0.
        return ArticleDetail(
            body = articleDetailRepository.cached(articleId),
            blocked = overlays.any { it.isBlocked },
            unreadComments = (commentCount - commentsRepository.lastReadCount(articleId)).coerceAtLeast(0),
        )
    }
}
