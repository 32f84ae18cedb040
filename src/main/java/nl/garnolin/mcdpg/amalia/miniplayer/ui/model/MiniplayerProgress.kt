package nl.garnolin.mcdpg.amalia.miniplayer.ui.model

/** How far the item in the miniplayer has played; a live stream has no end. */
sealed interface MiniplayerProgress {
    data class Finite(val fraction: Float) : MiniplayerProgress

    object Live : MiniplayerProgress
}
