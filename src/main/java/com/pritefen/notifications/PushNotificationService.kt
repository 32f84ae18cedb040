package com.pritefen.notifications

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.injection.PushServiceComponent
import dagger.hilt.android.internal.managers.ServiceComponentManager
import tagpush.TagPushRepository
import javax.inject.Inject

class PushNotificationService : Service() {
    @Inject
    lateinit var pushTagRepository: TagPushRepository

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as PushServiceComponent).injectPushService(this)
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
