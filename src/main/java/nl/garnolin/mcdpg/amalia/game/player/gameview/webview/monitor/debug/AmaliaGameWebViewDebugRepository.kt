/*
 * Records the game being played and a running text log of its bridge messages, each prefixed with
 * its direction.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

/** Keeps the current game and the bridge messages it exchanged, for error reports. */
class AmaliaGameWebViewDebugRepository {
    var config: AmaliaGameConfig? = null
        private set
    val events = mutableListOf<String>()

    fun initConfig(config: AmaliaGameConfig) {
        this.config = config
        // Starting a new game clears the previous game's log.
        events.clear()
    }

    fun onReceived(event: ReceivableGameEvent) {
        // A data object logs as its name, e.g. "in: GameStarted".
        events += "in: $event"
    }

    fun onSent(event: TransmittableGameEvent) {
        events += "out: $event"
    }
}
