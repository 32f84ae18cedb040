package app.tracking

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import com.comscore.Analytics
import com.pritefen.MainActivity
import db.ConsentManager
import db.ConsentPurpose
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.PrivacyGateRoutes
import be.pellatix.advertising.userprofile.config.InitConfigHandler as UserProfileSdk
import be.pellatix.tracking.config.InitConfigHandler as TrackingSdk

/** The consent gate at the start (against its stand-in), and tracking, comScore and the user profile after it. */
@RunWith(RobolectricTestRunner::class)
class ConsentGateTest {
    private val application get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        System.setProperty(app.network.RetrofitFactory.BASE_URL_SETTING, stubs.content.SectionRoutes.baseUrl)
        PrivacyGateSdk.baseUrlOverride = PrivacyGateRoutes.baseUrl
        app.config.FeatureFlags.set("FEATURE_COMSCORE", "enabled")
    }

    @After
    fun tearDown() {
        PrivacyGateSdk.baseUrlOverride = null
        app.config.FeatureFlags.set("FEATURE_COMSCORE", "disabled")
    }

    @Test
    fun refusedGateStartsNoTracking() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openGate { gate, webView ->
                answer(webView, given = false)
                waitFor { gate.isFinishing && ConsentManager.currentConsent() != null }
            }
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertFalse(ConsentManager.hasConsent(ConsentPurpose.ANALYTICS))
            assertNotEquals(application, TrackingSdk.INSTANCE?.context)
            assertNotEquals(application, Analytics.startedContext)
            assertFalse(UserProfileSdk.isStarted && UserProfileSdk.INSTANCE.context == application)
        }
    }

    @Test
    fun gateThatNeverShowsIsClosedAfterItsTimeout() {
        synchronized(PrivacyGateRoutes.metrics) { PrivacyGateRoutes.metrics.clear() }
        ActivityScenario.launch(MainActivity::class.java).use {
            openGate { gate, _ ->
                waitFor(8_000) { gate.isFinishing }
                waitFor { synchronized(PrivacyGateRoutes.metrics) { PrivacyGateRoutes.metrics.any { it["errorMessage"].asString == "timeout-loading-privacy-gate" } } }
            }
            assertNull(ConsentManager.currentConsent())
        }
    }

    /** Waits for the gate that the start opens and shows it. */
    private fun openGate(block: (Activity, WebView) -> Unit) {
        waitFor { shadowOf(application).peekNextStartedActivity() != null }
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            scenario.onActivity { gate -> block(gate, findWebView(gate.window.decorView)!!) }
        }
    }

    /** What the gate page does on "Accepteren" or "Weigeren": it reports shown, posts the answer, then closes. */
    private fun answer(webView: WebView, given: Boolean) {
        val page = shadowOf(webView)
        page.getJavascriptInterface("PgShown").javaClass.getMethod("postMessage", String::class.java).invoke(page.getJavascriptInterface("PgShown"), "shown")
        val consentId = android.net.Uri.parse(page.lastLoadedUrl).getQueryParameter("consentId")
        post(PrivacyGateRoutes.baseUrl + "api/consent/$consentId", """{"purposes":{"ANALYTICS":$given,"MARKETING":$given}}""")
        page.getJavascriptInterface("PgClose").javaClass.getMethod("postMessage", String::class.java).invoke(page.getJavascriptInterface("PgClose"), "close")
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    private fun post(url: String, body: String) = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, responseCode)
        disconnect()
    }

    private fun waitFor(timeoutMillis: Long = 10_000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in time")
    }
}
