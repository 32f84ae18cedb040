package nl.garnolin.mcdpg.amalia.util.kotlin.result

/** The outcome of an SDK call: a value, or the error that stopped it. */
sealed interface AmaliaResult<out T> {
    data class Success<out T>(val value: T) : AmaliaResult<T>

    data class Failure(val e: Throwable) : AmaliaResult<Nothing>
}
