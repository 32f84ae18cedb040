// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which the
// registry doesn't serve: it keeps whether messages are suppressed (there is no campaign server).
package com.google.firebase.inappmessaging

class FirebaseInAppMessaging private constructor() {
    private var messagesSuppressed = false

    fun areMessagesSuppressed(): Boolean = messagesSuppressed

    fun setMessagesSuppressed(suppressed: Boolean) {
        messagesSuppressed = suppressed
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}
