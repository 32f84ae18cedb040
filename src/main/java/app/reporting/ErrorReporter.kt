package app.reporting

import android.util.Log

/** Reports errors that the user doesn't see; keeps the last ones for inspection. */
class ErrorReporter {
    val reported = ArrayDeque<Throwable>()

    fun report(error: Throwable, where: String) {
        Log.w("ErrorReporter", where, error)
        if (reported.size == 20) reported.removeFirst()
        reported.addLast(error)
    }
}
