/*
 * Shows a live event's start time in the locale from the composition, or a fixed live label while
 * the event runs.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.video

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import java.text.SimpleDateFormat
import java.util.Date
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData

/** When a live event starts, or "Nu live" while it runs. */
@Composable
fun VideoLiveDateLabel(liveEvent: AmaliaVideoLiveEventData, textColor: Color, textStyle: TextStyle) {
    val locale = LocalLocaleProvider.current
    // Date reads startDateTime as epoch milliseconds. The pattern gives the full weekday name, day
    // number, full month name and 24-hour time, in that locale's month and day names.
    val text = if (liveEvent.isLive()) "Nu live" else SimpleDateFormat("EEEE d MMMM HH:mm", locale).format(Date(liveEvent.startDateTime))
    Text(text, color = textColor, style = textStyle)
}
