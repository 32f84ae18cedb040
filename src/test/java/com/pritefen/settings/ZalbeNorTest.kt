/*
 * Drives SettingsActivity through the "Mijn omgeving" menu. With a saved session, it waits for the
 * items served by MenuRoutes and checks that the saved name is shown. It then taps logout and
 * expects the settings list to return and AuthSessionStore to no longer be logged in. Both base
 * URLs are set once per class, before any activity starts, so the menu request goes to MenuRoutes
 * and authentication goes to OidcServer.
 */
package com.pritefen.settings

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.auth.AuthSessionStore
import app.network.RetrofitFactory
import com.dpg.auth.authentication.AuthenticationManager
import com.popular.core.model.data.UserInfo
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.content.MenuRoutes
import stubs.oidc.OidcServer

/** The settings' "mijn omgeving" menu lists the server's items and its logout ends the session. */
@RunWith(RobolectricTestRunner::class)
class ZalbeNorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            System.setProperty(RetrofitFactory.BASE_URL_SETTING, MenuRoutes.baseUrl)
            AuthenticationManager.baseUrl = OidcServer.baseUrl
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<SettingsActivity>()

    @Test
    fun listsItemsAndLogsOut() {
        // The name saved here is the text asserted after the menu loads. The subject and email are
        // not checked.
        AuthSessionStore.saveSession("token", UserInfo("sub-7", "Eva de Vries", "eva@mail.example"))
        compose.onNodeWithText("Mijn omgeving").performClick()
        // "Mijn gegevens" is one of the server's menu items, so its arrival shows that the menu
        // request has completed.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Mijn gegevens").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Veelgestelde vragen").assertExists()
        compose.onNodeWithText("Eva de Vries").assertExists()

        // Scrolled into view before the click, because the logout item comes after the menu items
        // in the list.
        compose.onNodeWithText("Uitloggen").performScrollTo().performClick()
        // "App info" belongs to the settings list, so its return shows that the menu screen closed
        // before the session is checked.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("App info").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(AuthSessionStore.isLoggedIn)
    }
}
