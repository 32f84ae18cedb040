/*
 * Exposes a JavaScript-callable close signal; the message text is ignored and the finish callback
 * runs.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.webkit.JavascriptInterface

internal class PgCloseJsHandler(private val onWebViewFinished: () -> Unit) {
    @JavascriptInterface
    fun postMessage(value: String) {
        onWebViewFinished()
    }
}
