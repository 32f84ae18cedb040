package model

/** The kind of an article component, as the content server names it. */
enum class ComponentType {
    UNKNOWN, AD, PUBLISH_INFO, SHARE_BUTTONS, TITLE, TTS, LIVE_BLOG, LIVEFEED_MATCHSUMMARY,
    PARAGRAPH, SUBHEADER, PICTURE, AUTHOR_INFO, INSET, INLINE_ARTICLE, PODCAST, VIDEO,
}
