/*
 * Models the actions offered for an episode, each holding its click handler, split into Button and
 * Text kinds; RemoveBookmark exists in both, told apart only by its parent.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

sealed class PodcastEpisodeAction(
    open val onClick: () -> Unit
) {
    sealed class Button(
        override val onClick: () -> Unit
    ) : PodcastEpisodeAction(onClick) {
        /**
         * Each leaf passes its onClick up, so every level returns the same lambda; equality of
         * these data classes rests on that lambda's equals.
         */
        data class AddBookmark(
            override val onClick: () -> Unit
        ) : Button(onClick)

        data class RemoveBookmark(
            override val onClick: () -> Unit
        ) : Button(onClick)

        data class Share(
            override val onClick: () -> Unit
        ) : Button(onClick)
    }

    sealed class Text(
        override val onClick: () -> Unit
    ) : PodcastEpisodeAction(onClick) {
        data class RemoveBookmark(
            override val onClick: () -> Unit
        ) : Text(onClick)

        data class OpenSeries(
            override val onClick: () -> Unit
        ) : Text(onClick)

        data class ResetProgress(
            override val onClick: () -> Unit
        ) : Text(onClick)
    }
}
