/*
 * Renders a teaser module: a title, one lead item that is either a live-video component or a large
 * article teaser, a divider, up to two rows of two smaller article teasers, and a full-width
 * "more" button when the list holds more than four items. PeldeRioTeaserCompose adds the fixed
 * title and hands off to PeldeRioTeaserContent, which reads header, item and items from the
 * PeldeRioTeaser model and passes pairs to showVideoDuoTeaser. Every tap, including the button,
 * goes through the single onTeaserItemTap callback, and embedViewPool is used only on the
 * live-video path.
 */
package pelderio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.kubus.module.network.model.PeldeRioTeaser
import com.pritefen.R
import com.popular.core.model.data.ArticleItem
import app.ui.components.ButtonStyle
import components.SectionButton
import components.SectionDivider
import components.SectionTitle
import app.compose.teaser.components.TeaserConfig
import app.events.TeaserTapEvent as TeaserItem
import teaser.TeaserSize
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import teaser.ArticleTeaser
import theme.sectionTitleStyle

/**
 * Puts the fixed module title from string resources above the content with 10 dp of space; the
 * content can draw a second SectionTitle from the model's header, so both titles may appear.
 */
@Composable
fun PeldeRioTeaserCompose(
    peldeRioTeaser: PeldeRioTeaser,
    onTeaserItemTap: (TeaserItem) -> Unit,
    sectionConfig: TeaserConfig,
    embedViewPool: MCDPGEmbedViewPool,
) {

    Column(modifier = Modifier) {
        SectionTitle(
            style = sectionTitleStyle(),
            color = colorResource(R.color.black),
            text = stringResource(R.string.app_msdk_zone_teaser_module_title)
        )
        Spacer(modifier = Modifier.height(10.dp))
        PeldeRioTeaserContent(
            peldeRioTeaser,
            onTeaserItemTap,
            sectionConfig,
            embedViewPool,
        )
    }
}

/**
 * Each part of the model is optional: a null header, item or items skips only that part, while the
 * divider and the spacer after it are always drawn.
 */
@Composable
fun PeldeRioTeaserContent(
    peldeRioTeaser: PeldeRioTeaser,
    onTeaserItemTap: (TeaserItem) -> Unit,
    sectionConfig: TeaserConfig,
    embedViewPool: MCDPGEmbedViewPool,
) {

    val header = peldeRioTeaser.header
    // Built only when a header exists, by inserting the header text into the accessibility format
    // string; it stays null otherwise.
    val contentDescription = header?.let {
        stringResource(id = R.string.app_msdk_a11y_header, it.text)
    }
    Column(
        modifier = Modifier.run {
            contentDescription?.let {
                semantics {
                    this.contentDescription = it
                }
            } ?: this
        }
            .padding(horizontal = 10.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
    ) {
        // Title
        peldeRioTeaser.header?.let {
            SectionTitle(
                style = sectionTitleStyle(),
                color = colorResource(R.color.black),
                text = it.text
            )
        }
        // First item
        peldeRioTeaser.item?.let {
            // A live-video item draws nothing when liveVideoData or its production id is null,
            // because the inner let runs only for a non-null id.
            if (it.isLiveVideoTeaser) {
                val videoProductionId = it.liveVideoData?.videoProductionId
                videoProductionId?.let { productionId ->
                    IconPainter(
                        productionId = productionId,
                        playbackOptions = PlaybackOptions(true, true),
                        embedViewPool = embedViewPool,
                    )
                }
            } else {
                // The outer modifier keeps a 1.277 width-to-height ratio while the teaser gets its
                // own 1.777 aspectRatio argument; the config is copied so UNO size applies to this
                // teaser only.
                ArticleTeaser(
                    article = it,
                    teaserConfig = sectionConfig.copy(
                        customSize = TeaserSize.UNO,
                    ),
                    modifier = Modifier.aspectRatio(1.277f),
                    onTeaserItemTap = onTeaserItemTap,
                    showDivider = false,
                    aspectRatio = 1.777f,
                    showIntro = false,
                )
            }
        }
        SectionDivider()

        Spacer(modifier = Modifier.height(10.dp))

        // Items fill rows in pairs: with 3 items only the first two show, and with 5 or more the
        // first four show plus the button, so any fifth item and beyond are reached only through
        // the button.
        peldeRioTeaser.items?.let { teasers ->
            Column {
                if (teasers.size >= 2) {
                    showVideoDuoTeaser(
                        list = teasers.take(2),
                        onTeaserItemTap = onTeaserItemTap,
                        sectionConfig = sectionConfig,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
                if (teasers.size >= 4) {
                    // subList(2, 4) covers items at positions 2 and 3; the size check above keeps
                    // that range in bounds.
                    showVideoDuoTeaser(
                        list = teasers.subList(2, 4),
                        onTeaserItemTap = onTeaserItemTap,
                        sectionConfig = sectionConfig,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
                if (teasers.size > 4) {
                    SectionButton(
                        text = stringResource(R.string.app_msdk_zone_teaser_module_more),
                        style = ButtonStyle.Secondary,
                        isFullWidth = true,
                    ) {
                        // The main item is opened unless it is a live video; otherwise the last list item
                        val itemToSend =
                            if (peldeRioTeaser.item != null && peldeRioTeaser.item?.isLiveVideoTeaser != true) {
                                // The non-null assertion is guarded by the null check in the
                                // condition; when the lead is missing or live, the fallback with 6
                                // items is the sixth one.
                                peldeRioTeaser.item!!
                            } else {
                                teasers.last()
                            }
                        // Only id, externalUrl and trackingEvents are copied from the chosen item
                        // into the tap event.
                        onTeaserItemTap(
                            TeaserItem(
                                id = itemToSend.id,
                                externalUrl = itemToSend.externalUrl,
                                trackingEvents = itemToSend.trackingEvents,
                            ),
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }
}

/**
 * Draws one row whose height is half its width, matching height constraints first, and gives each
 * teaser an equal weight with 10 dp between them.
 */
@Composable
private fun showVideoDuoTeaser(
    list: List<ArticleItem>,
    onTeaserItemTap: (TeaserItem) -> Unit,
    sectionConfig: TeaserConfig,
) {
    Row(
        modifier = Modifier.aspectRatio(2f, true),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each item gets a DUO-sized copy of the config; unlike the lead teaser, no showDivider
        // argument is passed here.
        list.toList().forEach {
            ArticleTeaser(
                article = it,
                teaserConfig = sectionConfig.copy(
                    customSize = TeaserSize.DUO,
                ),
                modifier = Modifier.weight(1f),
                onTeaserItemTap = onTeaserItemTap,
                aspectRatio = 1.777f,
                showIntro = false,
            )
        }
    }
}
