package nl.garnolin.mcdpg.amalia.monitoring.generic

import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Reports the SDK's unexpected errors (to the log). */
class Monitor {
    fun sendException(throwable: Throwable) = log("Amalia error", throwable)
}
