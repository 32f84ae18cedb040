package com.pritefen.deeplink

import com.google.firebase.messaging.RemoteMessage

/** A received push: what its notification shows and the deep link that its tap opens. */
data class PushPayload(
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val deeplink: String?,
    val shouldShow: Boolean?,
) {
    /** The push's fields as analytics attributes. */
    fun attributes(): Map<String, Any?> = mapOf("push_title" to title, "push_body" to body, "push_deeplink" to deeplink)

    companion object {
        /**
         * Reads the message's data ("title", "body", "image", "deeplink", "shouldShow"), else its
         * notification part. Without a "shouldShow" flag a push with text is shown.
         */
        fun from(message: RemoteMessage): PushPayload {
            val data = message.data
            val notification = message.notification
            val body = data["body"] ?: notification?.body
            return PushPayload(
                title = data["title"] ?: notification?.title,
                body = body,
                imageUrl = data["image"] ?: notification?.imageUrl?.toString(),
                deeplink = data["deeplink"] ?: notification?.link?.toString(),
                shouldShow = data["shouldShow"]?.toBoolean() ?: !body.isNullOrEmpty(),
            )
        }
    }
}
