/*
 * Checks that the MCDPGAuthProvider from the media SDK's Koin context answers playback requests
 * according to the Temptation premium flag. request() starts an authorisation and pumps the main
 * looper until the callback fires. The test asks once with the flag off and once with it on, then
 * clears the flag in finally so later tests start without premium access.
 */
package com.pritefen.mcdpg

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pritefen.MainApplication
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media SDK asks the app's paywall gate: paid video is refused unpaid and allowed once subscribed. */
@RunWith(RobolectricTestRunner::class)
class TemptationAuthProviderTest {

    private fun request(provider: MCDPGAuthProvider): MCDPGAuthProviderResponse? {
        var response: MCDPGAuthProviderResponse? = null
        // runBlocking waits only for the suspend call itself. The answer arrives through the
        // callback, which can come later on the main looper.
        runBlocking { provider.requestPlaybackAuthorisation(MCDPGVideoAuthContent.Subscribed("urn:video~v-42~nl")) { response = it } }
        // Up to 5000 rounds of idling the main looper and sleeping 1 ms. Once the response is set,
        // the remaining rounds do nothing. If no answer comes, null is returned and the assertion
        // fails.
        repeat(5000) { if (response == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(1) } }
        return response
    }

    @Test
    fun paidVideoIsRefusedUntilTheUserIsSubscribed() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val provider = AmaliaKoinContext.instance.requireKoin("test").get<MCDPGAuthProvider>()
        // The flag toggled below is the one on the instance getInstance returns here. The URL
        // string is never contacted in this test.
        val temptation = Temptation.getInstance(TemptationInitBundle(app, "unused"))
        try {
            assertEquals(MCDPGAuthProviderResponse.Success.NotAllowed, request(provider))
            temptation.hasPremiumAccess = true
            assertEquals(MCDPGAuthProviderResponse.Success.Allowed, request(provider))
        } finally {
            temptation.hasPremiumAccess = false
        }
    }
}
