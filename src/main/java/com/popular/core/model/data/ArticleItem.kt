package com.popular.core.model.data

/** An article teaser: what its image, overlays and tap need. */
data class ArticleItem(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val label: String?,
    val externalUrl: String?,
    val trackingEvents: List<String>?,
    val isLiveVideoTeaser: Boolean = false,
    val liveVideoData: LiveVideoData? = null,
)

/** The live video a live teaser plays. */
data class LiveVideoData(val videoProductionId: String?)
