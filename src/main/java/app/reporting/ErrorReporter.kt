package app.reporting

import android.util.Log

/** Reports errors that the screens handle themselves. */
class ErrorReporter {
    fun report(error: Throwable) {
        Log.w("ErrorReporter", error.message, error)
    }
}
