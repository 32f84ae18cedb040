/*
 * Translates between the game page's JSON bridge messages and typed events. Incoming text goes
 * through ReceivableGameEvent.parse once and becomes one of a fixed set of cases. Unreadable or
 * unrecognised input becomes Unknown and does not throw. Outgoing events serialise themselves
 * through toJson, and each carries a "type" field that names the message.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event.model

import org.json.JSONArray
import org.json.JSONObject

/** The game page's bridge ("PGSDK") version, unknown until the page answers. */
sealed interface PgsdkVersion {
    /**
     * parse never produces this case, because it always answers with Known.
     */
    data object Unknown : PgsdkVersion
    data class Known(val value: String) : PgsdkVersion
}

/** The kinds of ad break a game asks for. */
enum class AdBreakType { Midroll, Rewarded }

/** A message from the game page: JSON with a "type" and its fields. */
sealed interface ReceivableGameEvent {
    data class PgsdkVersionResponse(val version: PgsdkVersion) : ReceivableGameEvent
    data object GameStarted : ReceivableGameEvent
    data object Completed : ReceivableGameEvent
    data class OpenLink(val url: String) : ReceivableGameEvent
    data class GoToArticle(val url: String) : ReceivableGameEvent
    data object Refresh : ReceivableGameEvent
    data class LegacyShare(val text: String) : ReceivableGameEvent
    data class Share(val text: String, val config: List<String>) : ReceivableGameEvent
    data class StartAdBreak(val type: AdBreakType) : ReceivableGameEvent
    data class GameResult(val value: String?, val unit: String?, val rank: Int?) : ReceivableGameEvent
    data class GameProgress(val value: String?, val unit: String?, val rank: Int?) : ReceivableGameEvent
    data object Unknown : ReceivableGameEvent

    companion object {
        fun parse(message: String): ReceivableGameEvent {
            // Text that is not a JSON object yields Unknown instead of throwing.
            val json = runCatching { JSONObject(message) }.getOrNull() ?: return Unknown
            // A present but non-numeric rank becomes 0 through optInt, and an absent one stays
            // null. For example, {"type":"gameResult","value":"12","rank":3} parses to
            // GameResult("12", null, 3).
            val rank = if (json.has("rank")) json.optInt("rank") else null
            // A missing or unlisted type falls through to Unknown. Only adType "rewarded" gives a
            // rewarded break; any other or absent value gives Midroll. A share without a config
            // array gets an empty list.
            return when (json.optString("type")) {
                "pgsdkVersion" -> PgsdkVersionResponse(PgsdkVersion.Known(json.optString("version")))
                "gameStarted" -> GameStarted
                "completed" -> Completed
                "openLink" -> OpenLink(json.optString("url"))
                "goToArticle" -> GoToArticle(json.optString("url"))
                "refresh" -> Refresh
                "legacyShare" -> LegacyShare(json.optString("text"))
                "share" -> Share(json.optString("text"), json.optJSONArray("config")?.let { a -> List(a.length()) { a.getString(it) } }.orEmpty())
                "startAdBreak" -> StartAdBreak(if (json.optString("adType") == "rewarded") AdBreakType.Rewarded else AdBreakType.Midroll)
                "gameResult" -> GameResult(json.optString("value", null), json.optString("unit", null), rank)
                "gameProgress" -> GameProgress(json.optString("value", null), json.optString("unit", null), rank)
                else -> Unknown
            }
        }
    }
}

/** A message to the game page, sent as JSON with a "type". */
sealed interface TransmittableGameEvent {
    data object RequestPgsdkVersion : TransmittableGameEvent
    data object SetIsApp : TransmittableGameEvent
    data class HostInfo(val isDarkMode: Boolean) : TransmittableGameEvent
    data class InitGame(val startParams: Map<String, String>) : TransmittableGameEvent
    data class AdBreakEnded(val type: Type) : TransmittableGameEvent {
        enum class Type { RewardGranted, RewardRejected }
    }

    /**
     * Builds a fresh JSONObject for each case. For instance, AdBreakEnded(RewardRejected) carries
     * type "adBreakEnded", rewardGranted false and an empty config array. InitGame nests its start
     * parameters as a JSON object.
     */
    fun toJson(): String = when (this) {
        RequestPgsdkVersion -> JSONObject().put("type", "requestPgsdkVersion")
        SetIsApp -> JSONObject().put("type", "setIsApp")
        is HostInfo -> JSONObject().put("type", "hostInfo").put("isDarkMode", isDarkMode)
        is InitGame -> JSONObject().put("type", "initGame").put("startParams", JSONObject(startParams))
        is AdBreakEnded -> JSONObject().put("type", "adBreakEnded")
            .put("rewardGranted", type == AdBreakEnded.Type.RewardGranted).put("config", JSONArray())
    }.toString()
}
