/*
 * Tests BeaconServiceManager.mayFire and the beacon SDK models, each read from a JSON string
 * through JsonUtils.readObject. mayFire takes an action, a Calendar for the current time, and a
 * map from action id to earlier trigger times in milliseconds. The tests vary that history to
 * probe the cap, dependency, anti-dependency, timeout and timing rules. Times are built on a
 * cleared Calendar in the default time zone, and past triggers are given in minutes before it.
 * Later tests cover campaign date windows, beacon matching, null JSON values, and whether an
 * Application's json reads back unchanged.
 */
package mobi.zennotix.beacons.sdk

import android.util.JsonReader
import java.io.File
import java.io.StringReader
import java.util.Calendar
import java.util.Date
import java.util.UUID
import mobi.zennotix.android.beacons.ibeaconscanner.Beacon
import mobi.zennotix.beacons.sdk.api.models.Action
import mobi.zennotix.beacons.sdk.api.models.Application
import mobi.zennotix.beacons.sdk.api.models.Campaign
import mobi.zennotix.beacons.sdk.api.models.GeoPoint
import mobi.zennotix.beacons.sdk.api.models.HaraldBeacon
import mobi.zennotix.beacons.sdk.api.models.TimingEntry
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules an action fires by, and the backend models' own rules and JSON. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeaconRulesTest {
    /**
     * Reads one object of type T from a JSON string. The reified T lets each call pick the model
     * class from its type argument.
     */
    private inline fun <reified T : JsonSerializable> read(json: String): T =
        JsonUtils.readObject(JsonReader(StringReader(json)), T::class.java)

    // Wednesday 2024-05-15 at 12:00 local time
    private fun at(day: Int = 15, hour: Int = 12, minute: Int = 0): Calendar =
        Calendar.getInstance().apply { clear(); set(2024, Calendar.MAY, day, hour, minute) }

    /**
     * Milliseconds of a trigger the given number of minutes before now. The Long literal makes the
     * multiplication Long, so large minute counts do not overflow Int.
     */
    private fun minutesAgo(now: Calendar, minutes: Int) = now.timeInMillis - minutes * 60_000L

    @Test
    fun capLimitCountsTriggersWithinCapInterval() {
        // capLimit 1 within a capInterval of 60 minutes: any trigger in the last hour blocks
        // firing.
        val action = read<Action>("""{"_id":"a","capInterval":60,"capLimit":1}""")
        val now = at()
        assertTrue(BeaconServiceManager.mayFire(action, now, mapOf()))
        // A trigger 10 minutes ago falls inside the 60-minute interval, so with a limit of 1 the
        // action may not fire.
        assertFalse(BeaconServiceManager.mayFire(action, now, mapOf("a" to listOf(minutesAgo(now, 10)))))
        // At 61 minutes the earlier trigger has left the interval and no longer counts.
        assertTrue(BeaconServiceManager.mayFire(action, now, mapOf("a" to listOf(minutesAgo(now, 61)))))
    }

    @Test
    fun dependenciesAndAntiDependenciesCountWithinTimeout() {
        // The action needs a "w" trigger, and no "x" trigger, within the last 30 minutes.
        val action = read<Action>("""{"_id":"b","dependencies":["w"],"antiDependencies":["x"],"timeout":30}""")
        val now = at()
        fun fires(vararg triggers: Pair<String, Int>) =
            BeaconServiceManager.mayFire(action, now, triggers.associate { (id, ago) -> id to listOf(minutesAgo(now, ago)) })
        // With no history, the dependency is missing.
        assertFalse(fires())
        assertTrue(fires("w" to 10))
        // 40 minutes is past the 30-minute timeout, so "w" no longer satisfies the dependency.
        assertFalse(fires("w" to 40))
        // "x" 5 minutes ago falls within the timeout and blocks firing.
        assertFalse(fires("w" to 10, "x" to 5))
        // "x" 40 minutes ago falls outside the timeout and is ignored.
        assertTrue(fires("w" to 10, "x" to 40))
    }

    @Test
    fun timingContainsTimeOnItsDaysBetweenItsTimes() {
        // days holds seven flags, the first five true, while startTime and endTime bound the time
        // of day.
        val timing = read<TimingEntry>("""{"days":[true,true,true,true,true,false,false],
            "startDate":"2024-05-01T00:00:00.000Z","endDate":"2024-05-31T00:00:00.000Z","startTime":"09:00","endTime":"17:00"}""")
        assertTrue(timing.containsTime(at()))
        // 17:00 itself counts as inside, so the end time is inclusive. 17:01 does not.
        assertTrue(timing.containsTime(at(hour = 17)))
        assertFalse(timing.containsTime(at(hour = 8, minute = 59)))
        assertFalse(timing.containsTime(at(hour = 17, minute = 1)))
        // Day 18 falls on a day of the week whose flag is false. Day 20 falls on one whose flag is
        // true.
        assertFalse(timing.containsTime(at(day = 18)))
        assertTrue(timing.containsTime(at(day = 20)))
        // Noon on a date past endDate fails, whatever its day flag and time.
        assertFalse(timing.containsTime(Calendar.getInstance().apply { clear(); set(2024, Calendar.JUNE, 3, 12, 0) }))

        // The timing is embedded through its own json, so mayFire applies the same rule. Day 19
        // fails it just as containsTime would.
        val action = read<Action>("""{"_id":"t","timings":[${timing.json}]}""")
        assertTrue(BeaconServiceManager.mayFire(action, at(), mapOf()))
        assertFalse(BeaconServiceManager.mayFire(action, at(day = 19), mapOf()))
    }

    @Test
    fun campaignIsActiveOnlyBetweenItsDates() {
        // One day in milliseconds. Campaign dates are given as offsets from the current time.
        val day = 24 * 60 * 60 * 1000L
        // A null offset leaves that date out of the JSON entirely.
        fun campaign(start: Long?, end: Long?) = read<Campaign>(JSONObject().apply {
            start?.let { put("startDate", JsonUtils.formatDate(Date(System.currentTimeMillis() + it))) }
            end?.let { put("endDate", JsonUtils.formatDate(Date(System.currentTimeMillis() + it))) }
        }.toString())
        assertTrue(campaign(-day, day).isActive)
        assertFalse(campaign(-2 * day, -day).isActive)
        assertFalse(campaign(day, 2 * day).isActive)
        // A campaign whose start is a day ahead is inactive but reports that it starts in the
        // future.
        assertTrue(campaign(day, 2 * day).startsInTheFuture())
        // With no endDate, the campaign counts as inactive even though it has started.
        assertFalse(campaign(-day, null).isActive)
    }

    @Test
    fun scannedBeaconFindsItsConfiguredBeacon() {
        val uuid = UUID.fromString("6a1f5c2e-3b7d-4e91-a0c8-52d4f9e7b130")
        // The uuid is written in upper case while the scanned one is parsed from lower case, and
        // the match below still holds.
        val action = read<Action>("""{"beacons":[{"_id":"b1","uuid":"6A1F5C2E-3B7D-4E91-A0C8-52D4F9E7B130","major":1,"minor":2}]}""")
        val configured = action.haraldBeacons[0]
        // A match needs uuid, major and minor all to be equal. A different minor fails, and so
        // does null.
        assertTrue(configured.isSameBeacon(Beacon(uuid, 1, 2)))
        assertFalse(configured.isSameBeacon(Beacon(uuid, 1, 3)))
        assertFalse(configured.isSameBeacon(null))
        assertEquals("b1", action.getHaraldBeaconForBeacon(Beacon(uuid, 1, 2))?.objectId)
        // No configured beacon has major 2, so the lookup returns null.
        assertNull(action.getHaraldBeaconForBeacon(Beacon(uuid, 2, 2)))
    }

    @Test
    fun nullValuesAndAMissingIdentifierAreRead() {
        // logExit given as null reads as false, and url is still read after it.
        val action = read<Action>("""{"_id":"n","logExit":null,"url":"http://news.example/shop"}""")
        assertEquals("http://news.example/shop", action.url)
        assertFalse(action.isLogExit)
        // A null first element does not stop the second element from being read as the longitude.
        assertEquals(6.8937, read<GeoPoint>("[null,6.8937]").longitude, 0.0)
        // Two empty Applications, with no identifier, collapse to one entry in a set, so they are
        // equal and hash the same.
        assertEquals(1, setOf(read<Application>("{}"), read<Application>("{}")).size)
    }

    @Test
    fun applicationJsonReadsBackAsWritten() {
        // The path is resolved against the test's working directory.
        val data = JSONObject(File("stubs/content/data/beacons.json").readText())
        val application = read<Application>(data.getJSONObject("applications").getJSONObject("demo-app-key").toString())
        // Reads back the json that was just written. Comparing the two json strings checks the
        // round trip.
        val again = read<Application>(application.json)
        assertEquals(application.json, again.json)
        val action = again.campaigns[0].actions[0]
        assertEquals(listOf("a-welcome", "b-entrance", "http://news.example/shop"),
            listOf(action.objectId, action.haraldBeacons[0].objectId, action.url))
        // The location is written as a two-number array, the same shape GeoPoint reads.
        assertTrue(JSONObject(again.json).toString().contains("\"location\":[52.2215,6.8937]"))
    }
}
