package com.kubus.module.network.model

import com.popular.core.model.data.ArticleItem

/** A zone teaser module as the mobile API sends it: an optional header, a main item (maybe a live video) and more items. */
data class PeldeRioTeaser(val header: Header?, val item: ArticleItem?, val items: List<ArticleItem>?) {
    data class Header(val text: String)
}
