package nl.garnolin.mcdpg.amalia.client.api

/** The shared pool of video players that embeds play in; players register and can all be stopped at once. */
class MCDPGAmaliaVideoPlayerPool private constructor() {
    private val players = mutableSetOf<() -> Unit>()

    fun register(stop: () -> Unit) = synchronized(players) { players += stop }

    fun unregister(stop: () -> Unit) = synchronized(players) { players -= stop }

    fun stopAllVideos() = synchronized(players) { players.toList() }.forEach { it() }

    companion object {
        private val pool by lazy { MCDPGAmaliaVideoPlayerPool() }
        fun getInstance() = pool
    }
}
