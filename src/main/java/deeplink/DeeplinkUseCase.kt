/*
 * Resolves a URI to a Deeplink target from its scheme, host and first path segment, or to null
 * when nothing matches.
 */
package deeplink

import android.net.Uri

/** Where a deeplink leads: an article, a section, or a web page. */
sealed class Deeplink {
    data class Article(val id: String) : Deeplink()
    data class Section(val id: String) : Deeplink()
    data class Web(val url: String) : Deeplink()
}

class DeeplinkUseCase {
    fun resolve(uri: Uri): Deeplink? {
        val segments = uri.pathSegments
        return when {
            // The scheme is tested first, so an https URL whose host is article still resolves to
            // a web page.
            uri.scheme == "http" || uri.scheme == "https" -> Deeplink.Web(uri.toString())
            uri.host == "article" && segments.isNotEmpty() -> Deeplink.Article(segments[0])
            uri.host == "section" && segments.isNotEmpty() -> Deeplink.Section(segments[0])
            else -> null
        }
    }
}
