package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.destination.video.ui.R

/** The host's icons (drawable ids) for live items, the feedback button and premium items. */
class VideoDestinationIcons(liveIcon: Int, feedbackIcon: Int, premiumIcon: Int) {
    val live = liveIcon
    val feedback = feedbackIcon
    val premium = premiumIcon
}

val LocalVideoDestinationIcons = staticCompositionLocalOf {
    VideoDestinationIcons(R.drawable.mcdpg_video_destination_live, R.drawable.mcdpg_ic_feedback, R.drawable.mcdpg_video_destination_premium)
}
