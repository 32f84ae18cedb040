package push

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The push service's token for this install; empty when it can't be had. */
class PushTokenProvider {
    suspend fun fetchToken(): String = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            continuation.resume(if (task.isSuccessful) task.result.orEmpty() else "")
        }
    }
}
