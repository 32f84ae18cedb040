/*
 * Receives analytics messages from page JavaScript and forwards them to the native callback. Each
 * message is a JSON string parsed by Gson into `PrivacyGateAnalyticsEvent`, whose event name and
 * privacy map become the callback arguments.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface
import be.garnolin.privacy.privacygatesdk.PrivacyGateAnalyticsEvent
import com.google.gson.Gson

internal class PgAnalyticsHandler(
    private val onAnalyticsEventReceived: (eventName: String, eventBody: Map<String, String>) -> Unit
) {
    @JavascriptInterface
    fun postMessage(value: String) {
        // Malformed JSON or an exception thrown by the callback is caught and logged, so the page
        // receives no error and the event is dropped.
        try {
            val analyticsEvent = Gson().fromJson(value, PrivacyGateAnalyticsEvent::class.java)
            onAnalyticsEventReceived(analyticsEvent.event, analyticsEvent.privacy)
        } catch (e: Exception) {
            Log.e(
                "PRIVACY_GATE_SDK",
                "Error when sending analytics to platform: " + e.message + ", " + e.stackTrace,
                e
            )
        }
    }
}
