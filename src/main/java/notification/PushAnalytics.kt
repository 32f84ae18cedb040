/*
 * Sends a named push event to Analytics2, passing the payload's attributes along as the event's
 * properties.
 */
package notification

import analytics.Analytics2
import android.content.Context
import com.pritefen.deeplink.PushPayload

abstract class PushAnalytics {

    companion object {
        fun trackPushEvent(context: Context, eventName: String, payload: PushPayload) {
            Analytics2.trackEvent(eventName, payload.attributes())
        }
    }
}
