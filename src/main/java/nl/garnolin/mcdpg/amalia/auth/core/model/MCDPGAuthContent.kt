package nl.garnolin.mcdpg.amalia.auth.core.model

/** Content whose playback an [nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider] authorises. */
interface MCDPGAuthContent {
    val contentId: String
}
