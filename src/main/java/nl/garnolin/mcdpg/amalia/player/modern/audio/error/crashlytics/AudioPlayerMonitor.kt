package nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics

import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Reports player failures that the user does not see (here: to the log). */
class AudioPlayerMonitor {
    fun sendException(e: Throwable) {
        log("Audio player failure", e)
    }
}
