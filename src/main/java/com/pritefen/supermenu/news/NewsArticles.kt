package com.pritefen.supermenu.news

import android.net.Uri
import app.injection.UriLauncher

/** Opens a news article link and reports the opening to [onOpened] (title, uri, external). */
object NewsArticles {
    fun openArticle(title: String, uri: String, external: Boolean, launcher: UriLauncher?, onOpened: (String, String, Boolean) -> Unit) {
        launcher ?: return
        launcher.openUri(Uri.parse(uri), title)
        onOpened(title, uri, external)
    }
}
