package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.model.NavLink

/** A page's tracking and sharing data. */
@Serializable
data class Meta(
    val canonicalUrl: String? = null,
    val pageCategory: String? = null,
    val pageNavpath: String? = null,
    val pageScreenName: String? = null,
    val pageType: String? = null,
    val pageWorldIdentifier: String? = null,
    val title: String? = null,
)

/** A tag (top navigation item, keyword) linking to a page. */
@Serializable
data class Tag(val icon: String? = null, val title: String? = null, val link: NavLink? = null)
