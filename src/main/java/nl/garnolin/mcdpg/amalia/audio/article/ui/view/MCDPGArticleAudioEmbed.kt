/*
 * Exposes a composable entry point that passes the publication id, image URL and share URL
 * unchanged to Root.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.Composable

@Composable
fun MCDPGArticleAudioEmbed(
    publicationId: String,
    imageUrl: String,
    shareUrl: String,
) {
    Root(
        publicationId = publicationId,
        imageUrl = imageUrl,
        shareUrl = shareUrl,
    )
}
