package app.injection

import android.net.Uri

/** An activity that opens links. */
interface UriLauncher {
    fun openUri(uri: Uri, title: String)
}
