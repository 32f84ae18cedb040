/*
 * Checks that the app info screen, opened from SettingsActivity under Robolectric, shows the
 * version string, the app name, the saved user's subject and the device's manufacturer and model.
 * A session is written into AuthSessionStore before the screen opens and cleared at the end, so
 * this shared store is left empty for later tests.
 */
package com.pritefen.settings

import android.os.Build
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.auth.AuthSessionStore
import com.popular.core.model.data.UserInfo
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** App info, opened from the settings, shows the app's name, version, user and device. */
@RunWith(RobolectricTestRunner::class)
class AppInfoTest {
    @get:Rule
    val compose = createAndroidComposeRule<SettingsActivity>()

    @Test
    fun showsTheAppsValues() {
        // Saved before the screen is opened, so the user row has a subject to show. Only the
        // subject is asserted.
        AuthSessionStore.saveSession("token", UserInfo("sub-42", "Eva", null))
        compose.onNodeWithText("App info").performClick()
        // Waits up to 5 seconds for the version text, which marks the screen as loaded. The checks
        // after it expect their nodes to be present already.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("8.60.2 (8600200)").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("News").assertExists()
        compose.onNodeWithText("sub-42").assertExists()
        compose.onNodeWithText("${Build.MANUFACTURER} ${Build.MODEL}").assertExists()
        AuthSessionStore.clearSession()
    }
}
