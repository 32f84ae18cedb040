package nl.garnolin.mcdpg.amalia.destination.games.data.provider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings

/** The id of the (Dutch) day a moment falls on, as the daily publications name it: yyyy-MM-dd. */
class DayIdProvider(private val settings: AmaliaDestinationGamesDataSettings) {
    fun getDayId(timeMillis: Long = System.currentTimeMillis()): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("Europe/Amsterdam") }
            .format(Date(timeMillis))
}
