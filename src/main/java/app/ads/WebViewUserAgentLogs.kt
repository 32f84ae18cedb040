/*
 * Builds the error-level log message for when reading the WebView user agent fails and the system
 * user agent is used instead.
 */
package app.ads

import android.util.Log
import com.criteo.publisher.logging.LogMessage

object WebViewUserAgentLogs {

    @JvmStatic
    fun createUserAgentErrorLog(throwable: Throwable): LogMessage {
        return LogMessage(
            Log.ERROR,
            "Error during WebView UserAgent get. SDK is falling back to system UserAgent",
            throwable,
            "onErrorGettingWebViewUserAgent"
        )
    }
}
