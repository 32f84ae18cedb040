/*
 * Renders an article as one lazily built list: the article's components are filtered to readable
 * ones, the first picture becomes a header, and inset, inline-article and plain components follow,
 * then paywall and share rows. Scroll position comes in through scrollState to seed the list state
 * and goes back out through onArticleDispose when the composable leaves composition. The same list
 * state drives the toolbar colour animation and scroll-depth tracking. One remembered embed view
 * pool is handed to every component item, and the toolbar gets read-later and system-share
 * actions.
 */
package app.article.collections

import android.content.Intent
import android.view.View
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.R
import com.kubus.module.network.model.ArticleDetail
import com.kubus.module.network.model.AuthorInfo
import com.kubus.module.network.model.InlineArticleComponent
import com.kubus.module.network.model.InsetComponent
import com.kubus.module.network.model.PictureComponent
import com.kubus.module.network.model.SubHeader
import app.article.collections.ArticleHeaderItem
import app.article.collections.ComponentItem
import app.article.collections.InlineArticleItem
import model.ComponentType
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import scroll.ScrollPosition
import tracking.TrackScrollDepth
import app.article.collections.PaywallItem
import widgets.ShareButton
import widgets.ShareTarget

/**
 * The list reads scrollState only for its starting position. openArticleDialog is passed unchanged
 * to every inline article item.
 */
@Composable
fun CollectionsList(
    articleId: String,
    articleDetail: ArticleDetail,
    scrollState: ScrollPosition,
    view: View?,
    onArticleDispose: (ScrollPosition) -> Unit,
    navigateToImageGallery: (imageUrl: String) -> Unit,
    onLinkClicked: (articleUrl: String) -> Unit,
    shareIntent: (ShareTarget) -> Unit,
    onBackButtonClicked: () -> Unit,
    toggleReadLaterState: (articleId: String) -> Unit,
    openArticleDialog: (String, Int, Int, String, String, String) -> Unit,
    qualitativeReadThreshold: Int,
    onQualitativeReadAchieved: () -> Unit,
) {
    // Remembered so one pool lives across recompositions and every ComponentItem and
    // InlineArticleItem receives the same instance.
    val sharedEmbedViewPool = remember {
        MCDPGEmbedViewPool()
    }
    val context = LocalContext.current
    // The initial index and offset apply only when the state is first created, so later changes to
    // scrollState do not move the list.
    val listState =
        rememberLazyListState(
            initialFirstVisibleItemIndex = scrollState.firstVisibleItemIndex,
            initialFirstVisibleItemScrollOffset = scrollState.firstVisibleItemScrollOffset,
        )

    // Recomputed on each recomposition; components of the excluded types never reach the header,
    // the author fallback or the list.
    val readableItems =
        articleDetail.components.filter {
            it.type != ComponentType.UNKNOWN &&
                    it.type != ComponentType.AD &&
                    it.type != ComponentType.PUBLISH_INFO &&
                    it.type != ComponentType.SHARE_BUTTONS &&
                    it.type != ComponentType.TITLE &&
                    it.type != ComponentType.TTS &&
                    it.type != ComponentType.LIVE_BLOG &&
                    it.type != ComponentType.LIVEFEED_MATCHSUMMARY
        }

    // Remembered so the read callback fires at most once while this composable stays in
    // composition; the flag starts false again if it is recreated.
    val qualitativeReadAchieved =
        remember {
            mutableStateOf(false)
        }
    // Holds the target colour; the animated value below eases between the two targets rather than
    // jumping.
    val toolbarColor = remember { mutableStateOf(Color.Transparent) }
    val animatedToolbarColor by animateColorAsState(targetValue = toolbarColor.value, label = "animatedToolbar")
    val topAppBarColor = colorResource(R.color.topAppBarColor)

    // Change toolbar background color
    LaunchedEffect(listState) {
        // snapshotFlow re-emits only when the offset value changes; the index is read inside
        // collect. For example, index 0 with offset 40 gives Transparent, index 0 with offset 62
        // gives topAppBarColor, and index 1 gives topAppBarColor whatever the offset.
        snapshotFlow { listState.firstVisibleItemScrollOffset }
            .collect {
                toolbarColor.value =
                    if (listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset <= 61) {
                        Color.Transparent
                    } else {
                        topAppBarColor
                    }
            }
    }

    // Keyed on Unit, so it is set up once; on disposal the final position is reported, which the
    // caller can pass back as scrollState later.
    DisposableEffect(Unit) {
        onDispose {
            onArticleDispose(
                ScrollPosition(
                    firstVisibleItemIndex = listState.firstVisibleItemIndex,
                    firstVisibleItemScrollOffset = listState.firstVisibleItemScrollOffset,
                ),
            )
        }
    }

    // The comparison is strict: with a threshold of 50, a depth of 50 does nothing and 51 triggers
    // the callback once.
    TrackScrollDepth(listState) { scrollDepth, _, _, _ ->
        if (scrollDepth > qualitativeReadThreshold && !qualitativeReadAchieved.value) {
            onQualitativeReadAchieved.invoke()
            qualitativeReadAchieved.value = true
        }
    }

    val horizontalPadding = dimensionResource(R.dimen.articleHorizontalPadding)
    // The first readable picture is taken as the header; the loop below uses headerPictureSkipped
    // to leave that same picture out of the body.
    val headerPicture = readableItems.filterIsInstance<PictureComponent>().firstOrNull()
    // The first picture is already shown as the header
    var headerPictureSkipped = false
    // Name of the first AuthorInfo, or null if there is none; it is given to each inline article
    // item as a fallback.
    val authorNameFallback: String? = readableItems.filterIsInstance<AuthorInfo>().firstOrNull()?.author?.name

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.topAppBarColor)),
        state = listState,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
    ) {
        // No header item is added when there is no picture or its URL is null.
        if (headerPicture != null) {
            headerPicture.picture?.url?.let {
                item {
                    ArticleHeaderItem(
                        imageUrl = it,
                        developerName = articleDetail.developerName,
                        headline = articleDetail.title,
                    )
                }
            }
        }

        // This runs inside the LazyColumn builder, which only registers items in order, so the
        // local flag flips exactly when the first top-level PictureComponent is reached and every
        // later picture is drawn.
        readableItems.forEach { component ->
            if (component is InsetComponent) {
                item { Spacer(modifier = Modifier.height(16.dp)) }
                // LazyColumn keys must be unique, so only the first child with each id is kept; a
                // repeated key would fail at runtime.
                component.components.distinctBy { it.id }.forEach {
                    item(key = it.id, contentType = it.type) {
                        // Outer padding indents the inset box, the background fills what remains,
                        // and inner padding keeps content off the coloured edge.
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .background(colorResource(R.color.insetBackgroundColor))
                                    .padding(horizontal = 16.dp),
                        ) {
                            ComponentItem(
                                it,
                                onLinkClicked,
                                navigateToImageGallery,
                                sharedEmbedViewPool,
                                it !is SubHeader,
                            )
                        }
                    }
                }
                item { Spacer(modifier = Modifier.height(16.dp)) }
            } else if (component !is PictureComponent || headerPictureSkipped) {
                if (component is InlineArticleComponent) {
                    item {
                        // The count is over all readable items, so every inline article receives
                        // the same total, such as 3 when three are present.
                        InlineArticleItem(
                            component,
                            readableItems.count { it is InlineArticleComponent },
                            authorNameFallback,
                            onLinkClicked,
                            navigateToImageGallery,
                            sharedEmbedViewPool,
                            openArticleDialog,
                        )
                    }
                } else {
                    item {
                        ComponentItem(
                            component,
                            onLinkClicked,
                            navigateToImageGallery,
                            sharedEmbedViewPool,
                            component !is SubHeader,
                        )
                    }
                }
            } else {
                // Reached only for the first top-level picture, which is already shown as the
                // header.
                headerPictureSkipped = true
            }
        }
        // The item is always registered but stays empty when no paywall view is supplied.
        item(contentType = "paywall") {
            if (view != null) {
                PaywallItem(view)
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        // Empty when the article has no share data; otherwise three share buttons sit between 32
        // dp and 64 dp spacers.
        item {
            if (articleDetail.share != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(32.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        ShareButton(ShareTarget.FACEBOOK, shareIntent)
                        ShareButton(ShareTarget.X, shareIntent)
                        ShareButton(ShareTarget.WHATSAPP, shareIntent)
                    }
                    Spacer(modifier = Modifier.height(64.dp))
                }
            }
        }
    }
    // A missing read-later flag is shown as not saved.
    val isArticleReadLater = articleDetail.isReadLater ?: false

    ProvideArticleDetailActionsToolbar(
        animatedToolbarColor,
        { toggleReadLaterState(articleId) },
        {
            with(articleDetail) {
                val title = this.title
                // Without share data there is nothing to share, as the share row is not drawn then.
                val content = share?.content ?: return@with
                // Null parts are dropped before joining: text "A" with URL "B" gives "A\n\nB", a
                // null text gives only the URL, and both null give an empty string.
                val shareText = listOfNotNull(content.text, content.url).joinToString("\n\n")

                // ACTION_SEND with type text/plain lets any app that accepts plain text receive
                // the title and joined text.
                val sendIntent: Intent =
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TITLE, title)
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        type = "text/plain"
                    }

                // The chooser shows the picker titled with the article title instead of opening a
                // remembered default app.
                val shareIntent = Intent.createChooser(sendIntent, title)
                // Uses the context from LocalContext captured during composition.
                context.startActivity(shareIntent)
            }
        },
        isArticleReadLater,
        navigationAction = {
            IconButton(onClick = onBackButtonClicked) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}
