/*
 * Exposes a JavaScript-callable shown signal; the message text is ignored and the callback runs.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.webkit.JavascriptInterface

internal class PgShownJsHandler(private val onPrivacyGateShown: () -> Unit) {
    @JavascriptInterface
    fun postMessage(value: String) {
        onPrivacyGateShown()
    }
}
