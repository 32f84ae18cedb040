/*
 * Data classes for a weather detail: a summary, day parts, a forecast text and a table of strings.
 * The summary and each day part turn their icon name into a drawable.
 */
package com.pritefen.section.teasers.weather.weatherdetail

import com.pritefen.R

/** The weather detail as the mobile API sends it. */
data class WeatherDetailUiModel(val summary: Summary, val dayparts: List<DayPart>, val forecast: String, val table: Table)

data class Summary(
    val location: String,
    val description: String,
    val temperature: String,
    val iconName: String?,
    val maxMin: String,
    val clickout: String,
) {
    /**
     * Computed on every read rather than stored.
     */
    val icon: Int get() = weatherIcon(iconName)
}

data class DayPart(val label: String, val iconName: String?, val temperature: String) {
    val icon: Int get() = weatherIcon(iconName)
}

data class Table(
    val sunrise: String,
    val sunset: String,
    val precipitationChance: String,
    val wind: String,
    val precipitation: String,
    val humidity: String,
)

/**
 * Only the name "sun" gives the sun drawable; any other name, or null, gives the cloud drawable.
 */
private fun weatherIcon(name: String?): Int = if (name == "sun") R.drawable.news_weather_sun else R.drawable.news_weather_cloud
