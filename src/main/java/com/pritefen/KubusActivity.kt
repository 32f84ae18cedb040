package com.pritefen

import notification.NotificationPermissionChecker

/** Base of the main activity: adds the notification permission check. */
abstract class KubusActivity : BaseActivity() {
    val notificationPermissionChecker by lazy { NotificationPermissionChecker(this) }
}
