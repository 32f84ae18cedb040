package be.garnolin.privacy.privacygatesdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk

/** The gate's web view: the server's gate page with its three bridges (shown, close, analytics). */
internal object WebViewFactory {
    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(
        context: Context,
        consentId: String,
        integratorId: String,
        isResurface: Boolean,
        language: String?,
        onWebViewFinished: () -> Unit,
        onPrivacyGateShown: () -> Unit,
        onAnalyticsEventReceived: (String, Map<String, String>) -> Unit,
    ): WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // The page calls the bridges off the main thread; the gate is shown and closed on it.
        addJavascriptInterface(PgShownJsHandler { post(onPrivacyGateShown) }, "PgShown")
        addJavascriptInterface(PgCloseJsHandler { post(onWebViewFinished) }, "PgClose")
        addJavascriptInterface(PgAnalyticsHandler(onAnalyticsEventReceived), "PgAnalytics")
        loadUrl(
            Uri.parse(PrivacyGateSdk.baseUrl).buildUpon().path("gate")
                .appendQueryParameter("consentId", consentId)
                .appendQueryParameter("integratorId", integratorId)
                .appendQueryParameter("resurfaced", isResurface.toString())
                .appendQueryParameter("language", language.orEmpty())
                .build().toString()
        )
    }
}
