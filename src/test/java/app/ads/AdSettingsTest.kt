/*
 * Builds ad SDK settings from the app's ad config under Robolectric and checks that each config
 * option reaches them. The Teads test compares a config with every option off against a copy with
 * every option on; the Criteo test checks that the remote config request carries the publisher id,
 * package name and integration profile.
 */
package app.ads

import admodel.AdPerformance
import admodel.AdType
import admodel.AdUx
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.ads.teads.TeadsAdConfig
import com.criteo.publisher.integration.IntegrationRegistry
import com.criteo.publisher.util.AdvertisingInfo
import com.criteo.publisher.util.BuildConfigWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Criteo and Teads settings built from the app's ad config. */
@RunWith(RobolectricTestRunner::class)
class AdSettingsTest {
    /**
     * The Robolectric application context supplies the package name that the Criteo request must
     * report.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun teadsSettingsFollowTheConfig() {
        val plain = TeadsAdConfig("https://news.example/article/1", false, adUx = AdUx.INREAD, adPerformance = AdPerformance.IMPRESSIONS, adType = AdType.VIDEO)
        val placement = plain.toPlacementSettings()
        // With every option off, none of the three placement flags may be set.
        assertFalse(placement.debug || placement.browserUrlHidden || placement.lightEndScreen)
        assertEquals(Color.WHITE, placement.toolbarBackgroundColor)
        // The request's page slot URL is taken straight from the config's article URL.
        assertEquals("https://news.example/article/1", plain.toRequestSettings().pageSlotUrl)
        assertFalse(plain.toRequestSettings().validationMode)

        // copy turns on every option the plain config left off, so each flag can be checked as
        // set.
        val all = plain.copy(validationMode = true, hideBrowserUrl = true, useLightEndScreen = true, enableDebug = true, toolbarBackgroundColor = Color.BLACK)
        with(all.toPlacementSettings()) { assertTrue(debug && browserUrlHidden && lightEndScreen); assertEquals(Color.BLACK, toolbarBackgroundColor) }
        assertTrue(all.toRequestSettings().validationMode)
    }

    @Test
    fun criteoRemoteConfigRequestIsTheAppsOwn() {
        val registry = IntegrationRegistry()
        val factory = RemoteConfigRequestFactory(context, "B-056946", BuildConfigWrapper(), registry, AdvertisingInfo(context))
        // Set after the factory exists, yet the request must show 2, so the profile is read from
        // the registry when the request is created.
        registry.integrationId = 2
        val request = factory.createRemoteConfigRequest()
        assertEquals("B-056946", request.criteoPublisherId)
        assertEquals(context.packageName, request.bundleId)
        assertEquals(2, request.profileId)
    }
}
