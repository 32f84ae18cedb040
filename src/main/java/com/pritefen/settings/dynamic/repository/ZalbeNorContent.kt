package com.pritefen.settings.dynamic.repository

data class ZalbeNorItem(val title: String, val link: String)

data class ZalbeNorSection(val title: String, val items: List<ZalbeNorItem>)

/** A settings menu as the server sends it. */
data class ZalbeNorContent(val title: String?, val description: String, val sections: List<ZalbeNorSection>)
