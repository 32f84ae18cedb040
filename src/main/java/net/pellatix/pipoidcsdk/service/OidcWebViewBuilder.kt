/*
 * Builds the WebView that shows the login page and catches the moment that page sends the browser
 * to the app's redirect URI. A redirect without a code is reported as a failure at once. A
 * redirect with a code is traded for tokens through OidcService on a background thread, and the
 * result is posted back to resultCallback on the main thread. All other navigation loads normally.
 * Only the code and the PKCE verifier the caller passes in are used, so that verifier must belong
 * to the challenge inside loginUrl.
 */
package net.pellatix.pipoidcsdk.service

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URL
import kotlin.concurrent.thread
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService

/** The device has no WebView implementation to show the login in. */
class MissingWebViewPackageException(cause: Throwable) : RuntimeException(cause)

/** Builds the WebView that shows the login page and catches its redirect back to the app. */
class OidcWebViewBuilder(
    private val analyticsDelegate: AnalyticsDelegate?,
    private val oidcService: OidcService,
    private val clientId: String,
) {
    /**
     * The lint warning about enabling JavaScript is suppressed because the login page needs
     * scripts to run.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(activity: Activity, loginUrl: URL, codeVerifier: String, resultCallback: (LoginResult) -> Unit): WebView {
        // The WebView constructor throws when the device has no usable system WebView package.
        // Wrapping that error lets callers tell this case apart from other failures.
        val webView = try {
            WebView(activity)
        } catch (e: Exception) {
            throw MissingWebViewPackageException(e)
        }
        // The same redirect URI is used to spot the redirect and is sent with the token request,
        // because OAuth servers require the two to match.
        val redirectUri = PipParameters.redirectUri(clientId)
        webView.settings.javaScriptEnabled = true
        // The client is set before loadUrl at the end, so even the first redirect of the login
        // page passes through handle.
        webView.webViewClient = object : WebViewClient() {
            // Newer Android versions call this overload. Returning true stops the WebView from
            // loading the URL, and returning false lets it load.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = handle(request.url)

            // Older Android versions call only this String overload, so both overloads route to
            // the same handler.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = handle(Uri.parse(url))

            private fun handle(uri: Uri): Boolean {
                // The check is a prefix match, so the redirect URI followed by any query string
                // counts as the redirect. Every other URL is left to the WebView.
                if (!uri.toString().startsWith(redirectUri)) return false
                // Posting through a main-looper Handler means resultCallback always runs on the UI
                // thread, even when it is called from the worker thread below.
                val main = Handler(Looper.getMainLooper())
                val code = uri.getQueryParameter("code")
                if (code == null) {
                    // With neither code nor error in the redirect, the failure reads "no_code".
                    // Only "login_required" becomes LoginRequired, and every other error becomes
                    // UnknownException. The error description is read straight from the URI and
                    // may be absent.
                    val error = uri.getQueryParameter("error") ?: "no_code"
                    main.post {
                        resultCallback(
                            if (error == "login_required") LoginResult.Failure.LoginRequired(error)
                            else LoginResult.Failure.UnknownException("Login failed: $error : ${uri.getQueryParameter("error_description")}", null)
                        )
                    }
                    // Returning true keeps the redirect URL from being loaded as a page.
                    return true
                }
                // The token call is network work: off the main thread, the result back on it.
                thread {
                    // exchangeCodeForTokens turns an IOException into a NetworkFailure result, so
                    // the branches below cover its sealed results. The analytics event fires only
                    // on success.
                    val result = when (val r = oidcService.exchangeCodeForTokens(code, codeVerifier, redirectUri)) {
                        is CodeExchangeResult.Success -> LoginResult.Success(r.accessToken, r.userinfoToken, r.userinfo)
                            .also { analyticsDelegate?.onEvent("webview_login", mapOf("client_id" to clientId)) }
                        is CodeExchangeResult.Failure.NetworkFailure -> LoginResult.Failure.NetworkFailure(r.exception)
                        is CodeExchangeResult.Failure.UnknownException -> LoginResult.Failure.TokenExchangeFailedException(r.message, r.exception)
                    }
                    // The callback runs once for each redirect caught.
                    main.post { resultCallback(result) }
                }
                return true
            }
        }
        webView.loadUrl(loginUrl.toString())
        return webView
    }
}
