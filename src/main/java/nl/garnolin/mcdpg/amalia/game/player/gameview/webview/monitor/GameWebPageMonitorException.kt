package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

/** The game page failed to load: [errorCode] is the HTTP status or the web view's error code. */
class GameWebPageMonitorException(val errorCode: Int, val url: String) : Exception("Game page $url failed with $errorCode")
