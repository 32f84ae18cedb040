package tagpush

import android.content.Context
import app.push.detail.PushPermissionManager
import dao.TagPushDao
import dao.TagPushEntity

/** The push namespace a tag belongs to: "author:x" goes to "author", a bare tag to "tag". */
class TagPushNamespaceMapper {
    fun namespace(tag: String): String = tag.substringBefore(':', "tag")
}

interface TagPushRepository {
    fun followed(): List<TagPushEntity>
    fun follow(tag: String, namespace: String)
    fun unfollow(tag: String)
}

class TagPushRepositoryImpl(
    private val tagPushDao: TagPushDao,
    private val context: Context,
) : TagPushRepository {
    override fun followed(): List<TagPushEntity> = tagPushDao.getAll()

    override fun follow(tag: String, namespace: String) = tagPushDao.insert(TagPushEntity(tag, namespace))

    override fun unfollow(tag: String) = tagPushDao.delete(tag)
}

/** Follows and unfollows push tags; following needs the notification permission. */
class TagPushUseCase(
    private val driver: TagPushRepository,
    private val tagPushNamespaceMapper: TagPushNamespaceMapper,
    private val pushPermissionChecker: PushPermissionManager,
) {
    fun follow(tag: String): Boolean {
        if (!pushPermissionChecker.isEnabled()) return false
        driver.follow(tag, tagPushNamespaceMapper.namespace(tag))
        return true
    }

    fun unfollow(tag: String) = driver.unfollow(tag)

    fun isFollowed(tag: String): Boolean = driver.followed().any { it.tag == tag }
}
