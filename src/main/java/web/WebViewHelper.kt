package web

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens web pages (feedback forms, help pages) outside the app. */
class WebViewHelper(private val context: Context) {
    fun open(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
