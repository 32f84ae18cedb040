/*
 * Maps the app's three night-mode choices to AppCompat's constants and applies the chosen one
 * globally, storing its name in the "theme" preferences. The dark-mode check comes from
 * DarkModeState, not from the stored preference.
 */
package theme

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import darkmode.DarkModeState

/**
 * Each constant carries the AppCompatDelegate value that setNightMode passes on; NIGHT_AUTO
 * follows the system setting.
 */
enum class NightMode(val mode: Int) {
    NIGHT_NO(AppCompatDelegate.MODE_NIGHT_NO),
    NIGHT_YES(AppCompatDelegate.MODE_NIGHT_YES),
    NIGHT_AUTO(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
}

/** The app's light/dark choice: applied through AppCompat and kept in preferences. */
object ThemeManager {
    fun isDarkMode() = DarkModeState.isDarkMode()

    fun setNightMode(mode: NightMode, context: Context) {
        // The enum name, such as "NIGHT_YES", is written under "night_mode"; apply() writes to
        // disk in the background.
        context.getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putString("night_mode", mode.name).apply()
        AppCompatDelegate.setDefaultNightMode(mode.mode)
    }
}
