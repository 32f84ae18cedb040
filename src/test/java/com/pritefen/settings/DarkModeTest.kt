/*
 * Checks that tapping the dark option in SettingsActivity, then pressing the positive button of
 * the AlertDialog it opens, sets AppCompatDelegate's default night mode to MODE_NIGHT_YES. The
 * night mode is static state for the whole process, so it is forced to follow-system before the
 * click and again after each test.
 */
package com.pritefen.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Choosing dark in the settings and confirming the dialog switches the app to dark mode. */
@RunWith(RobolectricTestRunner::class)
class DarkModeTest {
    @get:Rule
    val compose = createAndroidComposeRule<SettingsActivity>()

    /**
     * Restores follow-system so the mode set by the test does not carry over into other tests in
     * the same process.
     */
    @After
    fun systemMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun confirmedChoiceChangesTheMode() {
        // Starting from follow-system means the final assertion shows a change, not a mode left
        // over from another test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        compose.onNodeWithText("Donker").performClick()
        // Lets the click finish so that the dialog exists before ShadowDialog.getLatestDialog
        // reads it.
        compose.waitForIdle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        compose.waitForIdle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
