/*
 * Renders the top of a podcast detail page: a cover image, the title, a tappable description and a
 * row holding a listen button and, when the favourites feature is on, a favourite toggle.
 * DetailHeaderInfo reads colors, typography and the enabled feature set from composition locals.
 * It forwards clicks to caller-supplied callbacks and passes icon choice and click handlers to the
 * two private button composables, which read the same theme local themselves. Favourite state
 * arrives as a Flow from favouritesParameters, is collected into Compose state, and drives both
 * the star icon and the value reported on toggle.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.toFavourite
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Holds no state of its own beyond the collected favourite flag; expanding the description,
 * starting playback and changing favourites are all left to the caller through the callbacks.
 */
@Composable
internal fun DetailHeaderInfo(
    hero: DetailPageItem.Hero,
    onExpandDescriptionClick: () -> Unit,
    onListenClick: () -> Unit,
    favouritesParameters: FavouritesParameters,
    modifier: Modifier = Modifier,
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val features = LocalPodcastDestinationFeatures.current
    val typography = LocalPodcastDestinationTheme.current.typography

    // Tested once and reused below, so the flow source and whether the star button exists always
    // agree.
    val addToFavouritesEnabled = AmaliaDestinationPodcastUiFeature.Favourites in features
    // When the feature is off, isFavourite is never called and a one-value flow of false stands
    // in, so collectAsState still has a source.
    val isFavouriteFlow: Flow<Boolean> = if (addToFavouritesEnabled) {
        favouritesParameters.isFavourite(hero.seriesId)
    } else {
        flowOf(false)
    }

    // Starts at false, so the outline star shows until the flow emits its first value.
    val isFavourited = isFavouriteFlow.collectAsState(false)
    Column(
        modifier = modifier.padding(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image has no content description, so accessibility services skip it. Crop fills the
        // 124dp square, and the clip rounds its corners to match the buttons.
        AsyncImage(
            model = hero.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(124.dp)
                .clip(RoundedCornerShape(5.dp)),
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = hero.title,
            color = colors.detailHeaderContent,
            textAlign = TextAlign.Center,
            style = typography.title,
        )
        Spacer(modifier = Modifier.height(3.dp))
        // The click handler is attached here, so the whole description area is the tap target for
        // expanding.
        DetailHeaderDescriptionText(
            text = hero.description,
            modifier = Modifier.clickable { onExpandDescriptionClick() },
        )
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the play button whatever width the row has left. With the star
            // button shown, that is the row width minus 48dp and the 10dp gap; without it, the
            // full row.
            PodcastPlayButton(
                text = hero.callToActionText,
                onClick = onListenClick,
                modifier = Modifier.weight(1f),
            )
            if (addToFavouritesEnabled) {
                // The click reads isFavourited.value at tap time and passes that pre-toggle state
                // with the hero converted by toFavourite. The receiver decides whether to add or
                // remove, and the icon flips only once the flow emits a new value.
                PodcastIconButton(
                    iconRes = if (isFavourited.value) R.drawable.mcdpg_ic_star_solid else R.drawable.mcdpg_ic_star_outline,
                    contentDescription = provideString(StringKey.Common.ContentDescription.Favourite),
                    onClick = {
                        favouritesParameters.onToggleFavourite(hero.toFavourite(), isFavourited.value)
                    },
                )
            }
        }
    }
}

/**
 * A fixed 48 by 40dp square-cornered button whose border and 20 percent alpha fill both derive
 * from detailHeaderContent, so it follows the header content color.
 */
@Composable
private fun PodcastIconButton(
    iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalPodcastDestinationTheme.current.colors

    // The Surface shape and the border use the same 5dp corners, so the fill and outline line up.
    Surface(
        onClick = onClick,
        modifier = modifier
            .border(1.dp, colors.detailHeaderContent, RoundedCornerShape(5.dp))
            .width(48.dp)
            .height(40.dp),
        shape = RoundedCornerShape(5.dp),
        color = colors.detailHeaderContent.copy(alpha = 0.2f),
        contentColor = colors.detailHeaderContent,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(18.dp),
            )
        }
    }
}

/**
 * Uses the header content color as its fill and onDetailHeaderContent for the label, so it stands
 * out against the outlined star button. Its 40dp height matches that button.
 */
@Composable
private fun PodcastPlayButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    // fillMaxWidth only fills the width that the caller's weight modifier grants inside the row.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.detailHeaderContent,
            contentColor = colors.onDetailHeaderContent,
        ),
    ) {
        Text(
            text = text,
            style = typography.callToAction,
        )
    }
}

/**
 * Shows the header with fixed sample data and no-op callbacks. The favourites parameters always
 * report false and ignore toggles, so the star, if shown, stays outlined.
 */
@Preview
@Composable
fun PreviewDetailHeaderInfo() {
    PreviewRoot {
        DetailHeaderInfo(
            hero = DetailPageItem.Hero(
                id = "id",
                pageId = "page-id",
                pageTitle = "page-title",
                pageResetSeen = false,
                position = 0,
                title = "Title",
                imageUrl = "{width}",
                seriesId = "id",
                callToActionText = "IN MEXICO",
                description = "English football club Everton has agreed a deal with Tottenham Hotspur to sign striker Dele Alli with fullbuddcdcdcdcddcddvcdcdcdcdcdwdwdwdwdddww ...",
            ),
            onExpandDescriptionClick = {},
            onListenClick = {},
            favouritesParameters = FavouritesParameters(
                isFavourite = { flowOf(false) },
                onToggleFavourite = { _, _ -> },
            ),
        )
    }
}
