/*
 * Drives the app's sign-in against the OidcServer test server under Robolectric: interactive login
 * through the login activity's web view, code exchange with PKCE, token refresh and expiry,
 * logout, SSO session picking, web-view fallback and device login. Before each test the SDK, the
 * session store and the server are brought back to a logged-out state, because all three live for
 * the whole process. Browser steps are played by posting forms over HTTP and handing the resulting
 * redirect to the web view's client, as the page itself would.
 */
package app.auth

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dpg.auth.authentication.AuthenticationManager
import com.dpg.auth.authentication.LoginActivity
import com.dpg.auth.authentication.LoginFlow
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.service.AuthorizeUrlBuilder
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.oidc.OidcServer

/** Sign-in against the OIDC stand-in: login from MainActivity through the web view, PKCE, refresh, logout, SSO popup. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * The application under Robolectric is the app's MainApplication, which supplies the
     * authentication service.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>() as MainApplication
    private lateinit var service: AuthenticationService

    @Before
    fun setUp() {
        // The SDK must point at the test server before the service is taken from the application.
        AuthenticationManager.baseUrl = OidcServer.baseUrl
        service = app.authenticationService()
        // The SDK, the session store and the stand-in's sessions are process-wide: start each test logged out.
        if (service.isLoggedIn()) runBlocking { PipOidc.logoutNonInteractive() }
        AuthSessionStore.clearSession()
        OidcServer.endAllSessions()
    }

    @After
    fun tearDown() {
        // Restores the default lifetimes, 300 seconds for access tokens and 30 days (2,592,000
        // seconds) for refresh tokens, since some tests shorten them.
        OidcServer.accessTokenLifetime = 300
        OidcServer.refreshTokenLifetime = 30L * 24 * 3600
    }

    @Test
    fun loginThroughWebViewFromMainActivityEndsSignedIn() {
        loginFromMainActivity("anna@mail.example", "anna-pw")
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
        assertEquals("anna@mail.example", AuthSessionStore.userInfo?.email)
        // The token the service hands out must be the one the session store holds.
        assertEquals(runBlocking { service.getAccessToken() }, AuthSessionStore.accessToken)
        assertTrue(service.isLoggedIn())
    }

    @Test
    fun wrongPkceVerifierIsRefused() {
        // The challenge comes from a 43-character verifier of 'v's, but the exchange below sends
        // one of 'w's.
        val location = browserLogin(authorizeUrl("newsapp", s256("v".repeat(43))), "anna@mail.example", "anna-pw")
        val code = Uri.parse(location).getQueryParameter("code")!!
        val result = PipOidc.oidcService.exchangeCodeForTokens(code, "w".repeat(43), PipParameters.redirectUri("newsapp"))
        // A mismatched verifier must fail the exchange, and no session may be created from the
        // code.
        assertTrue(result is CodeExchangeResult.Failure.UnknownException)
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
    }

    @Test
    fun refreshRenewsExpiredAccessToken() {
        // A negative lifetime makes the server issue access tokens that are already expired.
        OidcServer.accessTokenLifetime = -60
        loginFromMainActivity("anna@mail.example", "anna-pw")
        // Restored before the refresh, so the renewed token is a valid one.
        OidcServer.accessTokenLifetime = 300
        val expired = AuthSessionStore.accessToken
        assertTrue(PipOidc.checkSession() is CheckSessionResult.Expired)
        // getAccessToken must notice the expired token and refresh it, giving a different token.
        val renewed = runBlocking { service.getAccessToken() }
        assertNotEquals(expired, renewed)
        assertTrue(PipOidc.checkSession() is CheckSessionResult.LoggedIn)
    }

    @Test
    fun expiredRefreshTokenEndsTheSession() {
        // With both tokens already expired, refreshing must fail.
        OidcServer.accessTokenLifetime = -60
        OidcServer.refreshTokenLifetime = -60
        loginFromMainActivity("anna@mail.example", "anna-pw")
        // The service returns null rather than a stale token, and the user counts as logged out.
        assertNull(runBlocking { service.getAccessToken() })
        assertFalse(service.isLoggedIn())
    }

    @Test
    fun logoutClearsTheSession() {
        loginFromMainActivity("bram@mail.example", "bram-pw")
        // Logout runs on the main dispatcher from the activity.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { CoroutineScope(Dispatchers.Main).launch { service.logOut(it, false) } }
            // Only this app is in the session: no warning about other apps waits for the user. The session store
            // follows the SDK's updates, which arrive on another thread.
            waitFor { !AuthSessionStore.isLoggedIn }
        }
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
        assertFalse(service.isLoggedIn())
    }

    @Test
    fun ssoPopupListsSessionsAndLogsInWithThePickedOne() {
        // The publisher's other app on this device is logged in twice.
        sisterAppLogin("anna@mail.example", "anna-pw")
        sisterAppLogin("bram@mail.example", "bram-pw")
        // The cast fails the test unless the SDK detects more than one session.
        val detected = runBlocking { PipOidc.checkSso() } as SessionsDetected.MultipleSessionsDetected
        var result: SsoLoginResult? = null
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            main.onActivity { PipOidc.showSsoSessionDialog(it, Appearance.LIGHT, detected) { r -> result = r } }
            // The session dialog is a new activity started from the app, so it is launched from
            // the shadow's next started intent.
            ActivityScenario.launch<android.app.Activity>(shadowOf(app).nextStartedActivity).use {
                compose.onNodeWithText("anna@mail.example").assertExists()
                // Each session's row is tagged "pipSession" plus its index in the detected list,
                // so the index is looked up rather than assumed.
                val bram = detected.detectedSessions.indexOfFirst { it.email == "bram@mail.example" }
                compose.onNodeWithTag("pipSession$bram").performClick()
                // The SDK answers on another thread, so the test waits for the result callback.
                waitFor { result != null }
            }
        }
        // The session picked, not the first listed, must be the one logged in.
        assertEquals("bram@mail.example", (result as SsoLoginResult.Success).userinfo.email)
        assertEquals("bram@mail.example", (PipOidc.checkSession() as CheckSessionResult.LoggedIn).lastKnowUserinfo?.email)
    }

    @Test
    fun loginWithoutCustomTabBrowserFallsBackToWebView() {
        val states = mutableListOf<LoginFlow.State>()
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            main.onActivity { CoroutineScope(Dispatchers.Main).launch { service.login(it, false).collect { s -> states += s } } }
            // Waits until the login flow has started its activity.
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            ActivityScenario.launch<android.app.Activity>(shadowOf(app).nextStartedActivity).use { login ->
                var webView: WebView? = null
                // The web view may be added after the activity starts, so the view tree is
                // searched again until one shows up.
                waitFor { login.onActivity { webView = findWebView(it.window.decorView) }; webView != null }
                // The URL the web view last loaded is the authorize page, which the test fills in
                // itself.
                val location = browserLogin(shadowOf(webView).lastLoadedUrl, "anna@mail.example", "anna-pw")
                @Suppress("DEPRECATION")
                login.onActivity { webView!!.webViewClient.shouldOverrideUrlLoading(webView!!, location) }
                // The collected flow must end in Success before the assertion reads it.
                waitFor { states.lastOrNull() is LoginFlow.State.Success }
            }
        }
        assertEquals("anna@mail.example", (states.last() as LoginFlow.State.Success).info.email)
    }

    @Test
    fun logoutOfSessionSharedWithAnotherAppAsksFirst() {
        sisterAppLogin("bram@mail.example", "bram-pw")
        // One session found: the SDK logs in with it, so the session is now shared by two apps.
        assertTrue(runBlocking { PipOidc.checkSso() } is SessionsDetected.OneSessionDetected)
        var result: LogoutResult? = null
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            main.onActivity { PipOidc.logout(it, { r -> result = r }, Appearance.LIGHT) }
            // Nothing is reported before the user answers, because the logout first asks about the
            // other app.
            assertNull(result)
            ActivityScenario.launch<android.app.Activity>(shadowOf(app).nextStartedActivity).use {
                // The confirm button carries the "doLogout" tag.
                compose.onNodeWithTag("doLogout").performClick()
                waitFor { result != null }
            }
        }
        assertEquals(LogoutResult.Success, result)
        assertEquals(CheckSessionResult.LoggedOut, PipOidc.checkSession())
    }

    @Test
    fun deviceLoginAfterTheUserActivatesTheCode() {
        // The cast fails the test unless the server starts a device login.
        val start = runBlocking { PipOidc.startDeviceLogin() } as StartDeviceLoginResult.Success
        // Before the code is entered, polling reports Pending and a device-code login is refused.
        assertEquals(PollDeviceLoginResult.Pending, runBlocking { PipOidc.pollDeviceLogin(start) })
        assertTrue(runBlocking { PipOidc.loginNonInteractive(hashMapOf("device_code" to start.deviceCode), null) } is NonInteractiveLoginResult.LoginRequired)
        // The user enters the code with their login on another screen.
        post(URL(start.verificationUri), "user_code=${start.userCode}&email=anna%40mail.example&password=anna-pw")
        // Once the code is activated, polling says so and the same device code logs in.
        assertEquals(PollDeviceLoginResult.Activated, runBlocking { PipOidc.pollDeviceLogin(start) })
        val login = runBlocking { PipOidc.loginNonInteractive(hashMapOf("device_code" to start.deviceCode), null) }
        assertEquals("anna@mail.example", (login as NonInteractiveLoginResult.Success).userinfo.email)
    }

    /** MainActivity starts the app's login screen; the user logs in on the page the web view shows. */
    private fun loginFromMainActivity(email: String, password: String) {
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            main.onActivity { AuthenticationService.startLoginActivity(it) }
            val intent = shadowOf(app).nextStartedActivity
            // The intent MainActivity fires must target the SDK's LoginActivity.
            assertEquals(LoginActivity::class.java.name, intent.component?.className)
            ActivityScenario.launch<LoginActivity>(intent).use { login ->
                var webView: WebView? = null
                waitFor { login.onActivity { webView = findWebView(it.window.decorView) }; webView != null }
                val location = browserLogin(shadowOf(webView).lastLoadedUrl, email, password)
                login.onActivity {
                    @Suppress("DEPRECATION")
                    assertTrue(webView!!.webViewClient.shouldOverrideUrlLoading(webView!!, location))
                }
                // The session store is updated on another thread, so the test waits until it holds
                // this user's email.
                waitFor { AuthSessionStore.userInfo?.email == email }
            }
        }
    }

    /**
     * Searches depth first in child order and returns the first WebView found, or null if there is
     * none.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

    /** The user's part on the login page: its form posts the page's fields with email and password back to /authorize. */
    private fun browserLogin(authorizeUrl: String, email: String, password: String): String {
        val url = URL(authorizeUrl)
        // Loads the page first and checks it carries a login form.
        assertTrue((url.openConnection() as HttpURLConnection).inputStream.bufferedReader().readText().contains("<form"))
        // The form repeats the authorize query and adds the encoded credentials, so an '@' is sent
        // as "%40".
        val form = url.query + "&email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
        // Posts to /authorize on the same host without following the redirect, and returns its
        // Location, the callback URL that carries the code.
        return post(URL(url, "/authorize"), form).getHeaderField("Location")
    }

    private fun sisterAppLogin(email: String, password: String) {
        // The sister app's own 43-character verifier, matching the challenge sent with its login.
        val verifier = "s".repeat(43)
        val code = Uri.parse(browserLogin(authorizeUrl("sisterapp", s256(verifier)), email, password)).getQueryParameter("code")
        // Exchanges the code at /token as the sister app client, which opens a second app's
        // session on the server.
        val token = post(URL(URL(OidcServer.baseUrl), "/token"),
            "grant_type=authorization_code&client_id=sisterapp&client_secret=sisterapp&code=$code&code_verifier=$verifier" +
                "&redirect_uri=" + URLEncoder.encode("sisterapp://callback", "UTF-8"))
        assertTrue(JSONObject(token.inputStream.bufferedReader().readText()).has("access_token"))
    }

    /** The apps' login page; the app set is the one the SDK keeps (from the process's first app, as Robolectric makes one a test). */
    private fun authorizeUrl(clientId: String, challenge: String) = AuthorizeUrlBuilder(
        OidcServer.baseUrl, clientId, challenge, PipParameters.SdkLoginType.WEBVIEW, PipOidc.ssoSessionRepository.appSetIdProvider
    ).build().toString()

    /**
     * Redirects are turned off so callers can read the Location header; reading responseCode sends
     * the request and waits for the answer before the connection is returned.
     */
    private fun post(url: URL, form: String) = (url.openConnection() as HttpURLConnection).apply {
        instanceFollowRedirects = false
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
        responseCode
    }

    /**
     * S256 PKCE challenge: SHA-256 of the verifier as URL-safe Base64 without padding, so its 32
     * bytes become 43 characters.
     */
    private fun s256(verifier: String) =
        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))

    /**
     * Tries up to 500 times, about five seconds of sleeping, and runs the main looper's queued
     * work before each check so posted callbacks can land.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        // Fails the test with an AssertionError once every try is used up.
        throw AssertionError("condition not met in time")
    }
}
