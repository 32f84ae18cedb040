package app.deeplink

import android.net.Uri

sealed class DeepLink {
    /** A menu link to a playable item. */
    abstract class AbstractMenuItem(private val id: String) : DeepLink() {
        fun podcastId() = id
    }

    class Podcast(id: String) : AbstractMenuItem(id)

    object Unknown : DeepLink()
}

/** Reads app links: a path ".../podcast/{id}" is a podcast. */
class DeepLinkParser {
    fun parse(uri: String): DeepLink {
        val segments = Uri.parse(uri).pathSegments
        val at = segments.indexOf("podcast")
        return if (at >= 0 && at + 1 < segments.size) DeepLink.Podcast(segments[at + 1]) else DeepLink.Unknown
    }
}
