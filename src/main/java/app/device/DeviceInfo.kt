/*
 * Reads device facts on demand from Build constants and from the context's current configuration.
 * Each property is computed again on every read, so a change such as switching night mode shows
 * up. Tablet means a smallest width of at least 600dp.
 */
package app.device

import android.content.Context
import android.content.res.Configuration
import android.os.Build

class DeviceInfo(private val context: Context) {
    val model: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    val osVersion: String get() = Build.VERSION.RELEASE ?: ""

    val isTablet: Boolean
        get() = context.resources.configuration.smallestScreenWidthDp >= 600

    val isDarkMode: Boolean
        get() = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
