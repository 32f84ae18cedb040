/*
 * Composables for a collection's article screen: the header, single content blocks, podcast
 * embeds, inline articles, the paywall view and the top bar. InlineArticleItem draws each of its
 * blocks through ComponentItem, which passes podcast blocks on to PodcastEmbedItem. Embed views
 * are requested through one MCDPGEmbedViewPool, passed down from the caller. Link, gallery and
 * article-dialog actions come in as callbacks, and nothing here keeps state.
 */
package app.article.collections

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.R
import coil.compose.AsyncImage
import com.kubus.module.network.model.ArticleComponent
import com.kubus.module.network.model.AuthorInfo
import com.kubus.module.network.model.InlineArticleComponent
import com.kubus.module.network.model.PictureComponent
import com.kubus.module.network.model.PodcastComponent
import com.kubus.module.network.model.SubHeader
import com.kubus.module.network.model.TextComponent
import com.kubus.module.network.model.VideoComponent
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.AmaliaEmbedViewWrapper
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbed
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbed
import pelderio.IconPainter

/** The collection's header: its first picture, the maker's name and the headline. */
@Composable
fun ArticleHeaderItem(imageUrl: String, developerName: String?, headline: String?) {
    Column(Modifier.fillMaxWidth()) {
        // 16 / 9f is a float division, so a width of 360dp gives a 202.5dp high image, cropped to
        // fill it.
        AsyncImage(imageUrl, headline, Modifier.fillMaxWidth().aspectRatio(16 / 9f), contentScale = ContentScale.Crop)
        // A null name or headline skips the Text completely, so no empty gap is left.
        developerName?.let { Text(it, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.caption) }
        headline?.let { Text(it, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.h5) }
    }
}

/** One block of the article; text with a link opens it, a picture opens the image, media play in the SDK's embeds. */
@Composable
fun ComponentItem(
    component: ArticleComponent,
    onLinkClicked: (String) -> Unit,
    navigateToImageGallery: (String) -> Unit,
    embedViewPool: MCDPGEmbedViewPool,
    padded: Boolean,
) {
    // InlineArticleItem passes padded as false only for SubHeader, which takes its own 16dp top
    // padding and ignores this modifier.
    val modifier = if (padded) Modifier.padding(vertical = 8.dp) else Modifier
    // A picture without a URL, a video without a productionId and any unlisted block type draw
    // nothing. A text block with a link is tappable and coloured with the theme's primary colour.
    when (component) {
        is SubHeader -> Text(component.text.orEmpty(), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.h6)
        is PictureComponent -> component.picture?.url?.let { url ->
            AsyncImage(url, component.picture.caption, modifier.fillMaxWidth().aspectRatio(16 / 9f).clickable { navigateToImageGallery(url) })
        }
        is AuthorInfo -> Text(component.author?.name.orEmpty(), modifier, style = MaterialTheme.typography.caption)
        is TextComponent -> Text(
            component.text.orEmpty(),
            component.link?.let { link -> modifier.clickable { onLinkClicked(link) } } ?: modifier,
            color = if (component.link != null) MaterialTheme.colors.primary else Color.Unspecified,
        )
        is PodcastComponent -> PodcastEmbedItem(component, embedViewPool, modifier)
        is VideoComponent -> component.productionId?.let { IconPainter(it, PlaybackOptions(), embedViewPool, modifier) }
        else -> Unit
    }
}

/** The podcast embed of a block, a playlist's or one episode's, its view kept in [embedViewPool]. */
@Composable
private fun PodcastEmbedItem(component: PodcastComponent, embedViewPool: MCDPGEmbedViewPool, modifier: Modifier) {
    val slug = component.playlistSlug
    val episodeId = component.episodeId
    // With neither a slug nor an episode id nothing is drawn; when both are set, the slug wins.
    if (slug == null && episodeId == null) return
    // The key is built from the slug or the episode id, for example "podcast-playlist-news" or
    // "podcast-single-42", so two blocks with the same slug use the same key. A playlist gets
    // 400dp of height and a single episode 200dp.
    AmaliaEmbedViewWrapper(
        key = if (slug != null) "podcast-playlist-$slug" else "podcast-single-$episodeId",
        viewPool = embedViewPool,
        createView = { context ->
            ComposeView(context).apply {
                // The episode branch runs only when slug is null, and the earlier return ensures
                // episodeId is then non-null; orEmpty only satisfies the type.
                setContent { if (slug != null) PodcastPlaylistEmbed(PodcastPlaylistSlug(slug)) else PodcastSingleEmbed(episodeId.orEmpty()) }
            }
        },
        modifier = modifier.fillMaxWidth().height(if (slug != null) 400.dp else 200.dp),
    )
}

/** An article of the collection: "n/count", its headline (a tap opens it), author and blocks. */
@Composable
fun InlineArticleItem(
    component: InlineArticleComponent,
    count: Int,
    authorNameFallback: String?,
    onLinkClicked: (String) -> Unit,
    navigateToImageGallery: (String) -> Unit,
    embedViewPool: MCDPGEmbedViewPool,
    openArticleDialog: (String, Int, Int, String, String, String) -> Unit,
) {
    val title = component.title.orEmpty()
    // The author falls back to authorNameFallback and then to an empty string, and an empty author
    // hides the author line below.
    val author = component.author?.name ?: authorNameFallback.orEmpty()
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        // Position 2 in a collection of 5 shows "2/5".
        Text("${component.position}/$count", style = MaterialTheme.typography.overline)
        // A tap hands the id, position, count, title, author and URL (empty when missing) to
        // openArticleDialog.
        Text(
            title,
            Modifier.clickable { openArticleDialog(component.id, component.position, count, title, author, component.url.orEmpty()) },
            style = MaterialTheme.typography.h6,
        )
        if (author.isNotEmpty()) Text(author, style = MaterialTheme.typography.caption)
        component.components.forEach {
            // Every block except a SubHeader gets the 8dp vertical padding.
            ComponentItem(it, onLinkClicked, navigateToImageGallery, embedViewPool, it !is SubHeader)
        }
    }
}

/** The paywall's own view, shown in the list. */
@Composable
fun PaywallItem(view: View) {
    // An Android View can have only one parent, and adding a view that already has one throws, so
    // the factory first detaches it from any earlier parent.
    AndroidView(factory = { (view.parent as? ViewGroup)?.removeView(view); view }, modifier = Modifier.fillMaxWidth())
}

/** The bar over the article: back, read later and share. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProvideArticleDetailActionsToolbar(
    color: Color,
    onReadLater: () -> Unit,
    onShare: () -> Unit,
    isReadLater: Boolean,
    navigationAction: @Composable () -> Unit,
) {
    TopAppBar(
        title = {},
        navigationIcon = navigationAction,
        actions = {
            IconButton(onClick = onReadLater) {
                // A saved article shows the filled bookmark with the "remove" description;
                // otherwise it shows the outline with the "add" description.
                Icon(
                    if (isReadLater) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder,
                    stringResource(if (isReadLater) R.string.collections_read_later_remove else R.string.collections_read_later_add),
                )
            }
            IconButton(onClick = onShare) { Icon(Icons.Filled.Share, stringResource(R.string.collections_share)) }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = color),
    )
}
