/*
 * Each incoming push message becomes a PushPayload, is tracked as a "push_received" analytics
 * event and is then passed to a DefaultPushNotifier. Hilt injection is done by hand in onCreate.
 */
package com.pritefen.notifications

import app.injection.PushServiceComponent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pritefen.deeplink.PushPayload
import dagger.hilt.android.internal.managers.ServiceComponentManager
import notification.DefaultPushNotifier
import notification.PushAnalytics
import notification.PushNotifier
import tagpush.TagPushRepository
import javax.inject.Inject

/** Receives the push service's messages and shows each as a notification. */
class PushNotificationService : FirebaseMessagingService() {
    @Inject
    lateinit var pushTagRepository: TagPushRepository

    private val notifier: PushNotifier = DefaultPushNotifier()

    /**
     * Injection runs before super.onCreate, so the injected field is set before the base service
     * finishes its own setup.
     */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as PushServiceComponent).injectPushService(this)
        super.onCreate()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val payload = PushPayload.from(message)
        // The event is tracked before the notifier is called, so it is recorded for every message
        // received.
        PushAnalytics.trackPushEvent(this, "push_received", payload)
        notifier.showNotification(this, payload)
    }
}
