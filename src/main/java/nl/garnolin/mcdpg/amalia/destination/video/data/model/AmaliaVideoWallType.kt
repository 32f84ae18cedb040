/*
 * Lists the video wall kinds, each paired with its lowercase path.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

enum class AmaliaVideoWallType(val path: String) {
    LIVE("live"),
    MID_FORM("midform"),
    SHORT_FORM("shortform"),
}
