/*
 * Writes warnings and errors to Logcat under the tag "Ads"; logError is a top-level shortcut for
 * an error without a throwable.
 */
package logging

import android.util.Log

object Logger {
    private const val TAG = "Ads"

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}

fun logError(message: String) = Logger.error(message)
