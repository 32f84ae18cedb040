package com.popular.core.model.data

import com.pritefen.section.teasers.weather.weatherdetail.WeatherDetailUiModel
import config.Region
import yc.WeatherInfo

/** One page of a section as the mobile API sends it: header look and its items. */
data class Section(
    val id: String,
    val title: String?,
    val type: String?,
    val page: Int,
    val hasMore: Boolean,
    val headerBackgroundUrl: String?,
    val headerLogoUrl: String?,
    val headerColor: String?,
    val headerColorDark: String?,
    val items: List<SectionItem>?,
)

/** A section item by [type]: a teaser, a carousel of articles, the weather detail or a zone teaser module. */
data class SectionItem(
    val type: String,
    val teaser: TeaserItem?,
    val items: List<ArticleItem>?,
    val weather: WeatherDetailUiModel?,
    val zone: com.kubus.module.network.model.PeldeRioTeaser? = null,
)

/** The app's configuration from the mobile API: feature flags, A/B test variants and the current weather. */
data class AppConfig(
    val flags: Map<String, String>?,
    val abTests: Map<String, String>?,
    val weather: WeatherInfo?,
    val regions: List<Region>?,
)
