package nl.garnolin.mcdpg.amalia.player.common.playertype

/** What kind of media a player plays. */
sealed interface PlaybackType {
    sealed interface Audio : PlaybackType {
        object Podcast : Audio
        object Radio : Audio
        object Article : Audio
    }
}
