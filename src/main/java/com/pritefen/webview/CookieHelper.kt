/*
 * Wraps the process-wide WebView CookieManager. It writes name=value pairs for a URL and flushes
 * them to storage, reads one value back by name, and removes all cookies.
 */
package com.pritefen.webview

import android.content.Context
import android.webkit.CookieManager

/** Keeps the WebView's cookie jar in step with the app's session. */
class CookieHelper(private val context: Context) {

    fun setCookies(url: String, cookies: Map<String, String>) {
        val manager = CookieManager.getInstance()
        cookies.forEach { (name, value) -> manager.setCookie(url, "$name=$value") }
        manager.flush()
    }

    /**
     * The first "name=" entry wins, and only the first "=" is split off; for "a=1; b=x=y", the
     * name b gives "x=y".
     */
    fun getCookie(url: String, name: String): String? =
        CookieManager.getInstance().getCookie(url)?.split(";")?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$name=") }?.substringAfter("=")

    fun clear() {
        CookieManager.getInstance().removeAllCookies(null)
    }
}
