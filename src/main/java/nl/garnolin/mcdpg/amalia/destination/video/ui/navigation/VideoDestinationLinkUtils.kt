package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import java.net.URI

/**
 * Extract the last [Int]-like id that's contained within the [String]
 */
fun String.findId(): String? = Regex("\\d+(?=\\D*$)").find(this)?.value

/**
 * Parses the path segments from a [URI] $[String]]$.
 * Returns either the pathSegments or `null` if the $[String]]$ doesn't contain a valid url.
 */
fun String.getPathSegments(): List<String>? =
    runCatching {
        // URI.create throws on invalid syntax, and an opaque URI such as "mailto:x" has a null
        // path that fails on split. Both end as null through runCatching. Dropping blank parts
        // turns "/video/serie/a-1" into ["video", "serie", "a-1"].
        URI
            .create(this)
            .path
            .split("/")
            .filterNot { it.isBlank() }
    }.getOrNull()
