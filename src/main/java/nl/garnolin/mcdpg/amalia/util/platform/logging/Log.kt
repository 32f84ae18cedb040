/*
 * Writes SDK messages and optional errors to the Android debug log under the tag "Amalia".
 */
package nl.garnolin.mcdpg.amalia.util.platform.logging

import android.util.Log

fun log(message: Any?, throwable: Throwable? = null) {
    Log.d("Amalia", message.toString(), throwable)
}
