/*
 * Turns the Custom Tabs service binding into a cold Flow. Each collection picks a browser package,
 * binds its service, and on connection emits Ready with an intent that opens the login URL in a
 * tinted tab. When no browser qualifies or binding fails, it emits Error and closes. When the
 * collector stops, the service is unbound.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.content.ContextCompat
import java.net.URL
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

sealed class ChromeTabResult {
    /** A custom tab browser is bound; [launchIntent] opens the login in it. */
    class Ready(val launchIntent: Intent) : ChromeTabResult()
    /**
     * Carries only a message for the developer; the view model maps it to CHROME_TABS_INIT_ERROR.
     */
    class Error(val message: String) : ChromeTabResult()
}

/** Binds the Custom Tabs service of the device's browser and builds the intent that opens [loginUrl]. */
class ChromeTabFlow(private val context: Context, private val loginUrl: URL, @ColorRes private val colorRes: Int) {
    fun customTabsSessionFlow(): Flow<ChromeTabResult> = callbackFlow {
        // With a null package list, getPackageName chooses a browser that supports Custom Tabs, or
        // returns null when none does.
        val packageName = CustomTabsClient.getPackageName(context, null)
        if (packageName == null) {
            trySend(ChromeTabResult.Error("No browser with Custom Tabs support"))
            close()
            // callbackFlow needs awaitClose before its block ends, even after close(); here it
            // returns at once.
            awaitClose {}
            return@callbackFlow
        }
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0)
                val intent = CustomTabsIntent.Builder(client.newSession(null))
                    .setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, colorRes)).build()
                    ).build().intent
                intent.data = Uri.parse(loginUrl.toString())
                // NEW_TASK lets the intent be started from a non-activity context, such as the one
                // passed in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Sent again each time the service reconnects.
                trySend(ChromeTabResult.Ready(intent))
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        if (!CustomTabsClient.bindCustomTabsService(context, packageName, connection)) {
            trySend(ChromeTabResult.Error("Custom Tabs service could not be bound"))
            close()
        }
        // runCatching covers the failed-bind path, where unbindService throws because nothing is
        // bound.
        awaitClose { runCatching { context.unbindService(connection) } }
    }
}
