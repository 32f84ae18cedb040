/*
 * A tag with a title, an optional icon and a navigation link.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

data class AmaliaVideoTagData(
    val icon: String?,
    val title: String,
    val link: AmaliaVideoNavLink,
)
