/*
 * Builds the fixed-height strip of shortcut tiles at the top of the super menu. TopControlTabs
 * reads feature flags and an A/B variant during composition to decide which ControlItem tiles go
 * in a centered row. It gives each tile one of the navigation callbacks it receives, and the
 * caller performs all navigation. ControlItem draws each tile as an icon above a one-line label,
 * with the whole square clickable.
 */
package app.supermenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritefen.R
import com.pritefen.extension.isEnabled
import featureflags.FeatureFlagHelper
import theme.secondaryBackground
import W9.AbKey
import W9.AbTestingManager
import W9.AbVariant

/**
 * The caller's modifier is applied before the fixed 75 dp size and the click handler.
 */
@Composable
fun ControlItem(modifier: Modifier = Modifier, @DrawableRes iconRes: Int, @StringRes textRes: Int, onItemClick: () -> Unit) {
    Box(
        modifier = modifier
            .size(75.dp)
            .aspectRatio(1f)
            .clickable(onClick = onItemClick)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has a null content description, so the label text is what names the tile.
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
            // Labels longer than the tile's width are cut to one line ending in an ellipsis.
            Text(
                text = stringResource(textRes),
                modifier = Modifier.padding(top = 10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = Color.superMenuComponentTitle(), fontSize = 10.sp)
            )
        }
    }
}

/**
 * Renders up to four tiles, in this order: support or feedback, settings, read later and search.
 * Only settings is unconditional.
 */
@Composable
fun TopControlTabs(
    navigateToReadLater: () -> Unit,
    navigateToCustomerServiceScreen: () -> Unit,
    navigateToFeedbackScreen: () -> Unit,
    navigateToSettingsScreen: () -> Unit,
    navigateToSearchScreen: () -> Unit,
    ) {
    // spacedBy with CenterHorizontally keeps 10 dp between tiles and centers the group, so a
    // hidden tile leaves no gap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(75.dp)
            .background(MaterialTheme.colors.secondaryBackground()),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally)
    ) {
        // Support and feedback share one slot. When both flags hold "enabled", only customer
        // service appears, and with neither flag the slot is empty.
        if (FeatureFlagHelper.hasValue("FEATURE_CUSTOMER_SERVICE", "enabled")) {
            ControlItem(
                iconRes = R.drawable.ic_baseline_chat_bubble_24,
                textRes = R.string.menu_support,
                onItemClick = navigateToCustomerServiceScreen
            )
        } else if (FeatureFlagHelper.hasValue("FEATURE_FEEDBACK", "enabled")) {
            ControlItem(
                iconRes = R.drawable.ic_baseline_chat_24,
                textRes = R.string.drawer_send_feedback,
                onItemClick = navigateToFeedbackScreen
            )
        }
        ControlItem(
            iconRes = R.drawable.ic_baseline_settings_24,
            textRes = R.string.menu_settings,
            onItemClick = navigateToSettingsScreen
        )
        // The label is title_read_later when FEATURE_LISTEN_LATER is "enabled" and
        // title_read_later_old otherwise, while the callback stays the same.
        if ("enabled".isEnabled()) {
            ControlItem(
                iconRes = R.drawable.ic_bookmark_black_24dp,
                textRes = if (FeatureFlagHelper.hasValue("FEATURE_LISTEN_LATER", "enabled")) R.string.title_read_later else R.string.title_read_later_old,
                onItemClick = navigateToReadLater,
            )
        }
        // Search appears only for the BASELINE variant of AB_SEARCH_POSITION. Any other variant
        // leaves it out of this row.
        if (AbTestingManager.getVariant(AbKey.AB_SEARCH_POSITION) == AbVariant.BASELINE) {
            ControlItem(
                iconRes = R.drawable.ic_baseline_search_24,
                textRes = R.string.menu_search_news,
                onItemClick = navigateToSearchScreen
            )
        }
    }
}
