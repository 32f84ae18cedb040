// Stand-in for the in-house iBeacon scanner library (mobi.zennotix.android.beacons.ibeaconscanner) and the device's
// Bluetooth LE radio it scans with, which can't be had here. A run tells it which beacons are in range (setInRange);
// while scanning it reports them to its listener on the main thread, when scanning starts and at each change.
package mobi.zennotix.android.beacons.ibeaconscanner

import android.os.Handler
import android.os.Looper
import java.util.UUID

/** One iBeacon advertisement: its proximity uuid, major and minor. */
class Beacon(@JvmField val uuid: UUID, @JvmField val major: Int, @JvmField val minor: Int)

object BeaconScanner {
    fun interface Listener {
        fun onBeaconsInRange(beacons: List<Beacon>)
    }

    private val main = Handler(Looper.getMainLooper())
    @Volatile private var inRange: List<Beacon> = emptyList()
    @Volatile private var listener: Listener? = null

    @JvmStatic
    val isScanning: Boolean get() = listener != null

    @JvmStatic
    fun start(listener: Listener) {
        this.listener = listener
        report()
    }

    @JvmStatic
    fun stop() {
        listener = null
    }

    /** The beacons the radio hears from now on. */
    @JvmStatic
    fun setInRange(vararg beacons: Beacon) {
        inRange = beacons.toList()
        report()
    }

    private fun report() {
        val target = listener ?: return
        val beacons = inRange
        main.post { if (listener === target) target.onBeaconsInRange(beacons) }
    }
}
