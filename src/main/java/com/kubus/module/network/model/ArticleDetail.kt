package com.kubus.module.network.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type
import model.ComponentType

/** An article (a collection) as the content server sends it: its blocks in order, and what sharing needs. */
data class ArticleDetail(
    val id: String,
    val title: String?,
    val developerName: String?,
    val accessLevel: String?,
    val isReadLater: Boolean?,
    val share: Share?,
    val components: List<ArticleComponent>,
)

data class Share(val content: ShareContent?)

data class ShareContent(val text: String?, val url: String?)

data class Author(val name: String?)

data class Picture(val url: String?, val caption: String?)

/** One block of an article; its [type] picks the class. */
@JsonAdapter(ArticleComponentDeserializer::class)
sealed class ArticleComponent {
    abstract val id: String
    abstract val type: ComponentType
}

/** A text block (a paragraph, or any type drawn as text); with a [link] it leads to another article. */
data class TextComponent(override val id: String, override val type: ComponentType, val text: String?, val link: String?) : ArticleComponent()

data class SubHeader(override val id: String, override val type: ComponentType, val text: String?) : ArticleComponent()

data class PictureComponent(override val id: String, override val type: ComponentType, val picture: Picture?) : ArticleComponent()

data class AuthorInfo(override val id: String, override val type: ComponentType, val author: Author?) : ArticleComponent()

data class InsetComponent(override val id: String, override val type: ComponentType, val components: List<ArticleComponent>) : ArticleComponent()

/** A podcast block: one episode ([episodeId]) or a podcast's episodes ([playlistSlug]), played by the media SDK. */
data class PodcastComponent(override val id: String, override val type: ComponentType, val episodeId: String?, val playlistSlug: String?) : ArticleComponent()

/** A video block: a video production of the media SDK. */
data class VideoComponent(override val id: String, override val type: ComponentType, val productionId: String?) : ArticleComponent()

/** An article inside the collection: its place in it, headline, author, link and own blocks. */
data class InlineArticleComponent(
    override val id: String,
    override val type: ComponentType,
    val position: Int,
    val title: String?,
    val author: Author?,
    val url: String?,
    val components: List<ArticleComponent>,
) : ArticleComponent()

/** Reads a component by its "type"; a type this app doesn't know becomes an UNKNOWN text block. */
class ArticleComponentDeserializer : JsonDeserializer<ArticleComponent> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArticleComponent {
        val obj = json.asJsonObject
        val type = ComponentType.entries.firstOrNull { it.name == obj.get("type")?.asString }
            ?: return TextComponent(obj.get("id")?.asString.orEmpty(), ComponentType.UNKNOWN, null, null)
        val kind = when (type) {
            ComponentType.SUBHEADER -> SubHeader::class.java
            ComponentType.PICTURE -> PictureComponent::class.java
            ComponentType.AUTHOR_INFO -> AuthorInfo::class.java
            ComponentType.INSET -> InsetComponent::class.java
            ComponentType.INLINE_ARTICLE -> InlineArticleComponent::class.java
            ComponentType.PODCAST -> PodcastComponent::class.java
            ComponentType.VIDEO -> VideoComponent::class.java
            else -> TextComponent::class.java
        }
        return context.deserialize(obj, kind)
    }
}
