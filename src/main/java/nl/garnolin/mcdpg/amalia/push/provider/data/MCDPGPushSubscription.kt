package nl.garnolin.mcdpg.amalia.push.provider.data

/** A push topic (a show's urn). */
@JvmInline
value class MCDPGTagUrn(val value: String)

/** The outcome of a push subscription call. */
sealed interface MCDPGPushSubscriptionResult<out T> {
    data class Success<T>(val data: T) : MCDPGPushSubscriptionResult<T>
    data class Failure(val e: Throwable) : MCDPGPushSubscriptionResult<Nothing>
}
