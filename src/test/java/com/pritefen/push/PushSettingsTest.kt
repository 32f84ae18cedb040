package com.pritefen.push

import android.app.NotificationManager
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.network.RetrofitFactory
import com.pritefen.settings.SettingsActivity
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.PushRoutes

/** The push settings from the settings screen, against the push server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {
    @get:Rule val compose = createAndroidComposeRule<SettingsActivity>()

    @Before
    fun pointAtStandIn() {
        System.setProperty(RetrofitFactory.BASE_URL_SETTING, PushRoutes.baseUrl)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun openChannelList() {
        // "Meer meldingen" can appear more than once, so the first match is clicked.
        compose.onAllNodesWithText("Meer meldingen").onFirst().performClick()
        waitForText("Weeralarm")
    }

    /**
     * The sport switch is the third toggleable node in tree order. Adding a switch above it would
     * move this index.
     */
    private fun sportSwitch() = compose.onAllNodes(isToggleable())[2]

    /**
     * Back is sent through the dispatcher on the activity, as a system back press would be.
     */
    private fun back() = compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun listsChannelsAndTagsAndKeepsASubscription() {
        compose.onNodeWithText("Meldingen").performClick()
        waitForText("Breaking news")

        openChannelList()
        sportSwitch().assertIsOff().performClick()
        sportSwitch().assertIsOn()
        back()
        waitForText("Breaking news")
        openChannelList()
        // After reopening, the state is reloaded. The assertion is retried until the switch shows
        // on, which proves the subscription was kept.
        compose.waitUntil(10_000) { runCatching { sportSwitch().assertIsOn() }.isSuccess }

        back()
        waitForText("Breaking news")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Alle regio's"))
        compose.onNodeWithText("North").assertExists()
        // Before the tap only some regions, such as "North", are listed. "Alle regio's" expands
        // the list so that "West" appears.
        compose.onNodeWithText("Alle regio's").performClick()
        waitForText("West")
    }

    @Test
    fun notificationsOffShowsTheEnablePromptAndASwitchAsksForThem() {
        // Disabling notifications in the shadow manager makes the screen show its enable prompt.
        shadowOf(compose.activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        compose.onNodeWithText("Meldingen").performClick()
        waitForText("Breaking news")
        compose.onNodeWithText("Meldingen staan uit. Zet ze aan om op de hoogte te blijven.").assertExists()

        openChannelList()
        compose.onNodeWithText("Meldingen aanzetten").assertExists()
        sportSwitch().assertIsOff().performClick()
        waitForText("Meldingen toestaan")
        // While notifications are off, the tap asks for permission ("Meldingen toestaan") and
        // leaves the switch off.
        sportSwitch().assertIsOff()
    }
}
