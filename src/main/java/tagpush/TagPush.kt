package tagpush

import android.content.Context
import app.network.ServiceFactory
import app.push.detail.PushPermissionManager
import app.push.detail.pushDeviceId
import com.kubus.module.network.model.TagPushResponse
import dao.TagPushDao
import dao.TagPushEntity

/** The push namespace a tag belongs to: "author:x" goes to "author", a bare tag to "tag". */
class TagPushNamespaceMapper {
    fun namespace(tag: String): String = tag.substringBefore(':', "tag")
}

interface TagPushRepository {
    suspend fun namespaces(): TagPushResponse
    fun followed(): List<TagPushEntity>
    suspend fun follow(tag: String, namespace: String): TagPushResponse
    suspend fun unfollow(tag: String): TagPushResponse
}

/** The tags this device follows at the push server, with a local copy of them. */
class TagPushRepositoryImpl(
    private val tagPushDao: TagPushDao,
    private val context: Context,
) : TagPushRepository {
    private val api by lazy { ServiceFactory.providePushDetailApi() }

    override suspend fun namespaces(): TagPushResponse = api.tags(pushDeviceId(context))

    override fun followed(): List<TagPushEntity> = tagPushDao.getAll()

    override suspend fun follow(tag: String, namespace: String): TagPushResponse =
        api.follow(tag, pushDeviceId(context)).also { tagPushDao.insert(TagPushEntity(tag, namespace)) }

    override suspend fun unfollow(tag: String): TagPushResponse =
        api.unfollow(tag, pushDeviceId(context)).also { tagPushDao.delete(tag) }
}

/** Follows and unfollows push tags; following needs the notification permission (null without it). */
class TagPushUseCase(
    private val driver: TagPushRepository,
    private val tagPushNamespaceMapper: TagPushNamespaceMapper,
    private val pushPermissionChecker: PushPermissionManager,
) {
    suspend fun namespaces(): TagPushResponse = driver.namespaces()

    suspend fun follow(tag: String): TagPushResponse? {
        if (!pushPermissionChecker.isEnabled()) return null
        return driver.follow(tag, tagPushNamespaceMapper.namespace(tag))
    }

    suspend fun unfollow(tag: String) = driver.unfollow(tag)

    fun isFollowed(tag: String): Boolean = driver.followed().any { it.tag == tag }
}
