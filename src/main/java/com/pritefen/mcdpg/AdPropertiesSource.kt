package com.pritefen.mcdpg

/** The app's ad settings for one page: ad unit, targeting, sizes and page type. */
interface AdProperties {
    fun adUnitId(): String
    fun customTargeting(): Map<String, String>
    fun adSizes(): List<String>
    fun pageType(): String
}

/** The ad settings of the video pages: the video ad unit, targeted at the video section, in the player's sizes. */
class AdPropertiesSource {
    fun create(): AdProperties = object : AdProperties {
        override fun adUnitId() = "/video/destination"
        override fun customTargeting() = mapOf("section" to "video", "pagetype" to pageType())
        override fun adSizes() = listOf("640x360", "1280x720")
        override fun pageType() = "video"
    }
}
