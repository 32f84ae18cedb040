package com.pritefen.notifications

import android.app.Service
import android.content.Intent
import android.os.IBinder
import tagpush.TagPushRepository
import javax.inject.Inject

class PushNotificationService : Service() {
    @Inject
    lateinit var pushTagRepository: TagPushRepository

    override fun onBind(intent: Intent?): IBinder? = null
}
