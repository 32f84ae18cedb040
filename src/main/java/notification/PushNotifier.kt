/*
 * Contract for turning a push payload into a notification, given a Context.
 */
package notification

import android.content.Context
import com.pritefen.deeplink.PushPayload

interface PushNotifier {

    fun showNotification(context: Context, data: PushPayload)
}
