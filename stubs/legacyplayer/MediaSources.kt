// Stand-in for the media SDK's older (legacy) video player, which the game player uses for its video
// ads (preroll, ad breaks): the media sources it plays. No ad network can be had here; see AdVideoView.kt.
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

/** Something the legacy player plays as an ad; [key] names it. */
open class AdMediaSource(val key: String)

/** A game's video ad; [extra] holds the ad server's answer once the ad is fetched. */
class GameAdMediaSource(key: String) : AdMediaSource(key) {
    var extra: Extra? = null

    class Extra(val adResponse: AdResponse?)

    class AdResponse(val result: Result?)

    class Result(private val url: String) {
        fun url(): String = url
    }
}
