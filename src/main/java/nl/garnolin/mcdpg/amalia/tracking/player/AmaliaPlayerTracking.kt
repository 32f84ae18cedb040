package nl.garnolin.mcdpg.amalia.tracking.player

import Bc.PlayPauseRules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

enum class AmaliaPlayerTrackingEventName(val value: String) { PlayerLoaded("player_loaded"), PlayerError("player_error") }

data class AmaliaPlayerTrackingEvent(
    val name: AmaliaPlayerTrackingEventName,
    val origin: AmaliaTrackingEventOrigin,
    val parameters: Map<String, String>,
)

/** The scene a player event happens in: the screen on top. */
class AmaliaPlayerTrackingSceneProvider {
    fun getScene(): String {
        var scene = ""
        AmaliaLifecycle.withActivity { scene = javaClass.simpleName }
        return scene
    }
}

class AmaliaExternalTrackingProperties(val playerPlaybackMode: String?, val articleId: String?)

/** What the host and the destinations set for one player's tracking key (in the SDK's tracker properties). */
class AmaliaExternalTrackingPropertiesProvider(private val trackingKey: String) {
    fun getProperties(): AmaliaExternalTrackingProperties {
        val properties = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<PlayPauseRules>().properties(trackingKey)
        return AmaliaExternalTrackingProperties(properties["playerPlaybackMode"] as? String, properties["articleId"] as? String)
    }
}
