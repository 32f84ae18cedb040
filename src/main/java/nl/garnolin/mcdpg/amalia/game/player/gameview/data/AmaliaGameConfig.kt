package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/** One game to play: its page, how it is shown, and what it says when done. */
data class AmaliaGameConfig(
    val meta: Meta,
    val orientation: Orientation = Orientation.Portrait,
    val isPrerollAdsEnabled: Boolean = false,
    val completedSuccess: CompletedSuccessData? = null,
    val startParams: Map<String, String> = emptyMap(),
) {
    data class Meta(val title: String, val thumbnailUrl: String, val url: String)

    enum class Orientation { Portrait, Landscape }

    data class CompletedSuccessData(val title: String, val subtitle: String, val iconImage: String?, val closeText: String)
}

/** A result or progress the game reports: a value, its unit and a rank. */
data class AmaliaGameScore(val value: String?, val unit: String?, val rank: Int?)

/** What the game container tells its host. */
sealed interface AmaliaGameEvent {
    data object Close : AmaliaGameEvent
    data class Error(val error: AmaliaGameException) : AmaliaGameEvent
    data object GameLoaded : AmaliaGameEvent
    data object InGameStarted : AmaliaGameEvent
    data object InGameCompleted : AmaliaGameEvent
    data class InGameResult(val data: AmaliaGameScore) : AmaliaGameEvent
    data class InGameProgress(val data: AmaliaGameScore) : AmaliaGameEvent
}

class AmaliaGameException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The parameters the game is started with (sent in its InitGame event). */
class PgsdkStartParamsProvider(private val config: AmaliaGameConfig) {
    fun getParams(): Map<String, String> = config.startParams
}
