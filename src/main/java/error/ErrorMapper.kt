package error

import java.io.IOException

/** The message shown for a failed load. */
object ErrorMapper {
    fun map(error: Throwable): String =
        if (error is IOException) "Geen verbinding. Probeer het later opnieuw." else "Er ging iets mis. Probeer het later opnieuw."
}
