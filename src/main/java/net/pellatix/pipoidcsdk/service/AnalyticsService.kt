/*
 * Forwards SDK events to the integrator's delegate as a name plus a parameter map, and drops them
 * when no delegate is set.
 */
package net.pellatix.pipoidcsdk.service

/** The integrator's receiver of the SDK's events. */
interface AnalyticsDelegate {
    fun onEvent(name: String, parameters: Map<String, String>)
}

class AnalyticsService(private val delegate: AnalyticsDelegate?) {
    internal fun track(name: String, vararg parameters: Pair<String, String>) {
        // For a repeated key, mapOf keeps the last pair's value.
        delegate?.onEvent(name, mapOf(*parameters))
    }
}
