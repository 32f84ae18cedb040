package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/** An image as the server sends it. */
@Serializable
data class Image(val url: String) {
    fun buildUrl(): String = url
}
