package mobi.zennotix.beacons.sdk

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.UUID
import mobi.zennotix.android.beacons.ibeaconscanner.Beacon
import mobi.zennotix.android.beacons.ibeaconscanner.BeaconScanner
import mobi.zennotix.beacons.sdk.services.ITPBeaconService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.content.BeaconRoutes

/** The beacons SDK as a host configures and runs it, against the scanner and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ITPBeaconTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a fresh instance for each test, so this list holds only the statuses of the
     * current test; start() expects exactly one SUCCESS in it.
     */
    private val statuses = mutableListOf<Status>()
    /**
     * Every beacon that see() creates shares this UUID and major 1, so beacons differ only by
     * their minor.
     */
    private val uuid = UUID.fromString("6a1f5c2e-3b7d-4e91-a0c8-52d4f9e7b130")

    @Before
    fun setUp() {
        // The base URL has to be set before init and start, which reach the backend.
        BeaconServiceManager.apiBaseUrl = BeaconRoutes.baseUrl
        // Clearing the shared log means firstLog only finds entries posted by the current test.
        BeaconRoutes.logs.clear()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Init runs before every test, but start is left to each test, so permission and backend
        // can differ from test to test.
        ITPBeacon.getConfiguration().setAppKey("demo-app-key").setLanguage("en")
            .setDefaultNotificationIcon(android.R.drawable.stat_notify_more)
            .setCallbacks { _, status -> statuses += status }
            .init(app)
    }

    @After
    fun tearDown() {
        // Stopping here keeps a running service from carrying over to the next test.
        ITPBeacon.getConfiguration().stop(app)
        BeaconScanner.setInRange()
    }

    @Test
    fun actionFiresForBeaconOfActiveCampaign() {
        start()
        // Minor 1 is the beacon the first assertion expects to fire the "Welcome to the shop"
        // action.
        val fired = see(1)
        assertEquals(listOf("Welcome to the shop"), fired.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
        println("Action fired: notification \"${fired[0].extras.getCharSequence(Notification.EXTRA_TEXT)}\"" +
            " opening ${shadowOf(fired[0].contentIntent).savedIntent.data}")

        // The backend logs on its own threads, so the entry with type 2 is polled for until it
        // appears.
        val triggered = waitFor { firstLog(type = 2) }
        assertEquals(listOf("a-welcome", "c-shop", "b-entrance", "news-app"),
            listOf("action", "campaign", "beacon", "appIdentifier").map { triggered[it].asString })
        println("Log entry the backend got: $triggered")

        // Emptying the range and idling the looper makes the SDK post an entry with type 1 for the
        // same action.
        BeaconScanner.setInRange()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a-welcome", waitFor { firstLog(type = 1) }["action"].asString)
    }

    @Test
    fun noActionOutsideItsTimingOrForAnEndedCampaign() {
        start()
        // The beacons with minors 3 and 4 are in range, but no notification at all may appear for
        // them.
        assertEquals(emptyList<Notification>(), see(3, 4))
    }

    @Test
    fun failedFirstFetchIsTriedAgainAfterTheFetchInterval() {
        // Appending a path segment makes the first fetch fail.
        BeaconServiceManager.apiBaseUrl = BeaconRoutes.baseUrl + "unreachable/"
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ITPBeacon.getConfiguration().start(app)
        // The wait lasts until the SDK logs a message containing "failed" under that tag.
        waitFor { ShadowLog.getLogsForTag("Harald-BeaconServiceManager").firstOrNull { "failed" in it.msg } }
        // After a failed fetch the scanner must not be running.
        assertFalse(BeaconScanner.isScanning)

        // Back online: the fetch is tried again within the day of the default fetch interval.
        BeaconServiceManager.apiBaseUrl = BeaconRoutes.baseUrl
        // Each round moves the clock on one hour. takeIf turns false into null, so waitFor keeps
        // polling. With 20 ms sleeps inside the 10 s limit there are roughly 500 rounds, which is
        // about 500 simulated hours and well past a day.
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1)); BeaconScanner.isScanning.takeIf { it } })
    }

    @Test
    fun startWithoutLocationPermissionReportsUnauthorized() {
        // No permission is granted here. The only status must be UNAUTHORIZED, and no service may
        // have been started.
        ITPBeacon.getConfiguration().start(app)
        assertEquals(listOf(Status.UNAUTHORIZED), statuses)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun stopEndsTheService() {
        start()
        ITPBeacon.getConfiguration().stop(app)
        // nextStoppedService gives the intent that stopService received. Its component must be
        // ITPBeaconService.
        assertEquals(ITPBeaconService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(BeaconScanner.isScanning)
        // Once the SDK is stopped, a beacon that would otherwise fire leaves no notification.
        assertEquals(emptyList<Notification>(), see(1))
    }

    private fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ITPBeacon.getConfiguration().start(app)
        // Exactly one SUCCESS is expected, so start() fits only a test that has not started the
        // SDK before.
        assertEquals(listOf(Status.SUCCESS), statuses)
        // nextStartedService consumes the started-service intent, so a second check would see
        // nothing.
        assertEquals(ITPBeaconService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The helper only returns once the scanner reports that it is scanning.
        waitFor { BeaconScanner.isScanning.takeIf { it } }
    }

    /** Puts the beacons of these minors in the radio's range; answers the notifications posted so far. */
    private fun see(vararg minors: Int): List<Notification> {
        // Only the given minors are in range after this call. Calling it with no minors leaves no
        // beacon in range.
        BeaconScanner.setInRange(*minors.map { Beacon(uuid, 1, it) }.toTypedArray())
        // Idling lets the SDK handle the new range before notifications are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The list holds every notification posted so far, not only the ones caused by this call.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    }

    /** The server keeps its log as it answers, on its own threads: it is read under its lock. */
    private fun firstLog(type: Int) = synchronized(BeaconRoutes.logs) { BeaconRoutes.logs.firstOrNull { it["type"].asInt == type } }

    /**
     * Polls value for at most 10 s of wall time. Each round runs the main looper before reading,
     * and the first non-null result is returned. When time runs out, check throws
     * IllegalStateException with "timed out". The 20 ms sleep gives the server's threads time to
     * answer.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
