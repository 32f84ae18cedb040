/*
 * Renders a game's details page as one vertically scrolling list: a header with the title, a
 * push-subscription control and the introduction, then an optional sticky tab row above a
 * horizontal pager with one page per variant, each page listing that variant's publications. The
 * tab row and the pager share one pager state, so tapping a tab and swiping pages stay in step.
 * The push state chosen by the caller decides which control sits beside the title. Publication
 * taps hand the publication id back through a callback. The preview functions render the page with
 * several variants, a single variant, and the loading and disabled push states.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMark
import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkProperties
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ListItemDivider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.coachmark.toStyle
import nl.garnolin.mcdpg.amalia.destination.games.common.tabs.GamesDestinationTabRow
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication.GamePublicationSpotlight
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData

/**
 * The opt-in is needed for stickyHeader. showAsSkeleton is passed down to every text and
 * publication composable, so the whole page can be drawn as placeholders with the same layout.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DetailsPageContentDetails(info: GameInformation, selectedVariantIndex: Int, variantItems: List<GameVariant>, pushState: DetailsViewState.Details.Ready.PushState, onSubscribePush: () -> Unit, onUnsubscribePush: () -> Unit, onPublicationClick: (String) -> Unit, modifier: Modifier = Modifier, showAsSkeleton: Boolean = false) {
    val theme = LocalThemeData.current.material
    val initialPage = selectedVariantIndex
    // The pageCount lambda is read by the pager, so it follows changes to variantItems.
    // initialPage only takes effect when the remembered state is first created. A later
    // selectedVariantIndex does not move the pager.
    val pagerState = rememberPagerState(pageCount = { variantItems.size }, initialPage = initialPage)

    LazyColumn(
        modifier = modifier.fillMaxSize().background(theme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // GameInfo emits several children with no container of its own, so this Column stacks them
        // and centres them horizontally.
        item { Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) { GameInfo(info, pushState, onSubscribePush, onUnsubscribePush, showAsSkeleton = showAsSkeleton) } }
        // The tab row appears only when there is more than one variant. With one variant the pager
        // shows its single page without tabs. With an empty list the pager has zero pages and
        // shows nothing.
        if (variantItems.size > 1) {
            // As a sticky header, the tab row stays pinned at the top while the header item
            // scrolls away beneath it.
            stickyHeader {
                GamesDestinationTabRow(variantPagerState = pagerState, items = variantItems, titleProducer = { it.name }, showAsSkeleton = showAsSkeleton)
            }
        }
        item {
            // The pager sits inside a single lazy item. wrapContentHeight lets it take the height
            // of its content, and Top alignment keeps shorter pages aligned to the top rather than
            // centred.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                pageContent = { page ->
                    PublicationList(variantItems[page], onPublicationClick, showAsSkeleton)
                },
            )
        }
        item { Spacer(modifier = Modifier.size(20.dp)) }
    }
}

/**
 * Lays out, in order, a 20dp gap, a row with the title and push control, a 15dp gap, the
 * introduction and a 10dp gap. It is called inside a Column, which stacks these children.
 */
@Composable
private fun GameInfo(information: GameInformation, state: DetailsViewState.Details.Ready.PushState, onSubscribePush: () -> Unit, onUnsubscribePush: () -> Unit, showAsSkeleton: Boolean = false) {
    val stringProvider = LocalStringProvider.current
    val data = LocalThemeData.current
    val sectionTheme = data.section
    Spacer(modifier = Modifier.size(20.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Balances the push control on the other side so the title stays centered
        if (state == DetailsViewState.Details.Ready.PushState.Loading ||
            state == DetailsViewState.Details.Ready.PushState.Subscribed ||
            state == DetailsViewState.Details.Ready.PushState.Unsubscribed
        ) {
            // This empty 48dp box matches the width of every control placed on the right. The
            // Disabled state gets neither, so its title is centred on its own.
            Box(modifier = Modifier.size(48.dp))
        }
        // The title's 5dp side padding keeps it clear of the push control and the balancing box.
        Text(information.title, modifier = Modifier.padding(horizontal = 5.dp).skeleton(isVisible = showAsSkeleton), textAlign = TextAlign.Center, style = sectionTheme.textStyles.title)
        when (state) {
            // Padding of 15dp on each side plus an 18dp indicator gives 15 + 18 + 15 = 48dp, the
            // same width as the balancing box.
            DetailsViewState.Details.Ready.PushState.Loading -> CircularProgressIndicator(
                modifier = Modifier.padding(15.dp).size(18.dp),
                color = data.push.icons.subscribed.color,
                strokeWidth = 2.dp,
            )

            // When subscribed, the button shows the subscribed icon, and tapping it unsubscribes.
            DetailsViewState.Details.Ready.PushState.Subscribed -> PushIconButton(onUnsubscribePush, data.push.icons.subscribed)

            // When unsubscribed, the subscribe button is wrapped in a coach mark. The coach mark
            // carries the fixed id "subscribe_game_push" and a localized title and description.
            // The button inside uses the unsubscribed icon and calls onSubscribePush.
            DetailsViewState.Details.Ready.PushState.Unsubscribed -> AmaliaCoachMark(
                properties = AmaliaCoachMarkProperties.Enabled(
                    id = "subscribe_game_push",
                    text = AmaliaCoachMarkProperties.Enabled.Text.Enriched(
                        title = stringProvider.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Title),
                        description = stringProvider.getString(StringKey.Destination.Game.CoachMark.SubscribeGamePush.Description),
                    ),
                ),
                style = data.coachMark.toStyle(),
                content = { PushIconButton(onSubscribePush, data.push.icons.unsubscribed) },
            )

            // Disabled draws no control, so the row holds only the title.
            DetailsViewState.Details.Ready.PushState.Disabled -> {}
        }
    }
    Spacer(modifier = Modifier.size(15.dp))
    // The introduction gets wider 20dp side padding than the title and uses the subtitle style.
    Text(information.introduction, modifier = Modifier.padding(horizontal = 20.dp).skeleton(isVisible = showAsSkeleton), textAlign = TextAlign.Center, style = sectionTheme.textStyles.subtitle)
    Spacer(modifier = Modifier.size(10.dp))
}

/**
 * Previews the page with several variants, so the tab row shows, and the Subscribed push icon.
 */
@ThemePreviews
@Composable
fun PreviewDetailsPageReadyContent(isDarkTheme: Boolean) {
    PreviewRoot(darkTheme = isDarkTheme) {
        DetailsPageContentDetails(
            info = GameInformationModels.model.copy(title = "Title"),
            selectedVariantIndex = 0,
            variantItems = GameVariantModels.models,
            pushState = DetailsViewState.Details.Ready.PushState.Subscribed,
            onSubscribePush = { },
            onUnsubscribePush = { },
            onPublicationClick = { },
        )
    }
}

/**
 * take(1) leaves exactly one variant, so this preview shows the page without the sticky tab row.
 */
@ThemePreviews
@Composable
fun PreviewDetailsPageReadyContentSinglePublication(isDarkTheme: Boolean) {
    PreviewRoot(darkTheme = isDarkTheme) {
        DetailsPageContentDetails(
            info = GameInformationModels.model.copy(title = "Title"),
            selectedVariantIndex = 0,
            variantItems = GameVariantModels.modelsSinglePublication.take(1),
            pushState = DetailsViewState.Details.Ready.PushState.Subscribed,
            onSubscribePush = { },
            onUnsubscribePush = { },
            onPublicationClick = { },
        )
    }
}

/**
 * Previews the Loading push state, where a progress indicator replaces the icon button.
 */
@ThemePreviews
@Composable
fun PreviewDetailsPageReadyContentWithLoadingPush(isDarkTheme: Boolean) {
    PreviewRoot(darkTheme = isDarkTheme) {
        DetailsPageContentDetails(
            info = GameInformationModels.model.copy(title = "Title"),
            selectedVariantIndex = 0,
            variantItems = GameVariantModels.models,
            pushState = DetailsViewState.Details.Ready.PushState.Loading,
            onSubscribePush = { },
            onUnsubscribePush = { },
            onPublicationClick = { },
        )
    }
}

/**
 * Previews the Disabled push state: no push control and no balancing box beside the title.
 */
@ThemePreviews
@Composable
fun PreviewDetailsPageReadyContentWithoutPush(isDarkTheme: Boolean) {
    PreviewRoot(darkTheme = isDarkTheme) {
        DetailsPageContentDetails(
            info = GameInformationModels.model
                .copy(title = "Title"),
            selectedVariantIndex = 0,
            variantItems = GameVariantModels.models,
            pushState = DetailsViewState.Details.Ready.PushState.Disabled,
            onSubscribePush = { },
            onUnsubscribePush = { },
            onPublicationClick = { },
        )
    }
}

/**
 * The test tag lets UI tests find the button. The icon's vector resource and its tint both come
 * from the theme entry passed in. A null contentDescription gives the icon no spoken label of its
 * own.
 */
@Composable
private fun PushIconButton(onClick: () -> Unit, icon: PushThemeData.Icon) {
    IconButton(modifier = Modifier.testTag("PushIconButton"), onClick = onClick) {
        Icon(
            imageVector = ImageVector.vectorResource(icon.icon),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = icon.color,
        )
    }
}

/**
 * Shows the first publication as a spotlight and the rest as a list with dividers between items.
 */
@Composable
private fun PublicationList(variant: GameVariant, onPublicationClick: (String) -> Unit, showAsSkeleton: Boolean = false) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The list is copied first, so removing the first element leaves the variant's own list
        // untouched. An empty list yields a null first publication and no others.
        val publications = variant.publications.toMutableList()
        val firstPublication = publications.removeFirstOrNull()
        val otherPublications = publications.toList()

        Spacer(modifier = Modifier.size(30.dp))
        // The spotlight is told whether a list follows it, and a tap reports that publication's
        // id.
        firstPublication?.let {
            GamePublicationSpotlight(
                publication = it,
                hasPublicationList = otherPublications.isNotEmpty(),
                onClick = { onPublicationClick(it.publicationId) },
                showAsSkeleton = showAsSkeleton,
            )
            Spacer(modifier = Modifier.size(25.dp))
        }
        if (otherPublications.isNotEmpty()) {
            ListItemDivider()
            Spacer(modifier = Modifier.size(20.dp))
            // Tapping an item reports that item's own publicationId to the page-level callback.
            for ((index, publication) in otherPublications.withIndex()) {
                GamePublicationListItem(
                    publication = publication,
                    onClick = { onPublicationClick(publication.publicationId) },
                    showAsSkeleton = showAsSkeleton,
                )
                // A divider goes between items but not after the last one. For three other
                // publications, dividers follow indices 0 and 1 only.
                if (index != otherPublications.lastIndex) {
                    ListItemDivider()
                }
            }
        } else {
            // When the variant has at most one publication, a fixed 300dp gap takes the place of
            // the list.
            Spacer(modifier = Modifier.size(300.dp))
        }
    }
}
