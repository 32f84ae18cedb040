package com.popular.core.model.data

/** A teaser as the mobile API sends it. */
data class TeaserItem(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val uitAndereMedia: UitAndereMedia?,
    val isAdvertorial: Boolean,
    val publicationDate: String?,
    val location: String?,
    val price: String?,
    val oldPrice: String?,
    val duration: String?,
    val label: String?,
    val trackingEvents: List<String>?,
    val externalUrl: String?,
) {
    fun toArticleItem() = ArticleItem(id, title, imageUrl, label, externalUrl, trackingEvents)
}

/** The other medium a teaser comes from. */
data class UitAndereMedia(val brand: String?)
