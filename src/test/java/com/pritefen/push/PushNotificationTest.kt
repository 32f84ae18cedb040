/*
 * Delivers pushes to PushNotificationService as Firebase would, by building the service with
 * Robolectric and passing RemoteMessages built from data maps. Posted notifications are read back
 * from the shadow NotificationManager. A tap is replayed by launching MainActivity with the intent
 * saved in the notification's PendingIntent, and the tests then check the screen or activity it
 * leads to.
 */
package com.pritefen.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitFactory
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.MainActivity
import com.pritefen.notifications.PushNotificationService
import mobi.zennotix.android.pellatix.adw.activities.ArticleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.SectionRoutes

/** A push delivered to the service as Firebase does: its notification, and the screen its tap opens. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This is a getter, so every read returns the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun pointAtStandIn() {
        System.setProperty(RetrofitFactory.BASE_URL_SETTING, SectionRoutes.baseUrl)
    }

    /**
     * Each delivery builds and creates a new service instance and calls onMessageReceived
     * synchronously.
     */
    private fun deliver(data: Map<String, String>) =
        Robolectric.buildService(PushNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build())

    @Test
    fun messagePostsNotificationWhoseTapOpensItsSection() {
        deliver(mapOf("title" to "Weer", "body" to "Vanavond regen en wind", "deeplink" to "app://section/weather"))
        // single() fails when zero notifications, or more than one, were posted.
        val notification = notifications.single()
        assertEquals("Weer", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Vanavond regen en wind", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The saved intent is the one the PendingIntent would send. Launching MainActivity with it
        // stands in for the user's tap, and the weather deep link must lead to the weather detail
        // text.
        ActivityScenario.launch<MainActivity>(shadowOf(notification.contentIntent).savedIntent).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Cloudy with some rain", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun articlePushOpensTheArticleScreen() {
        deliver(mapOf("title" to "Nieuws", "body" to "De brug is open", "deeplink" to "app://article/t1"))
        ActivityScenario.launch<MainActivity>(shadowOf(notifications.single().contentIntent).savedIntent).use {
            val opened = shadowOf(app).nextStartedActivity
            // The article deep link makes MainActivity start another activity. Resolving that
            // intent through the package manager must name ArticleActivity.
            assertEquals(ArticleActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
            assertEquals("/article/t1", opened.data?.path)
        }
    }

    @Test
    fun silentOrEmptyPushShowsNothing() {
        deliver(mapOf("title" to "Stil", "body" to "Niet tonen", "shouldShow" to "false"))
        // The first message is marked shouldShow "false". The second has only a deep link, with no
        // title or body. Neither may post a notification.
        deliver(mapOf("deeplink" to "app://section/weather"))
        assertTrue(notifications.isEmpty())
    }
}
