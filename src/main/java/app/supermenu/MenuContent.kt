/*
 * Renders the super menu as one scrolling column of cards built from a SuperMenuState. A card kind
 * appears only when its part of the loaded content is non-null, and the cards follow a fixed order
 * from account to promoted. No click handling happens here: every card gets the caller's
 * callbacks, and a few lambdas reorder arguments or fill them in before passing them on.
 */
package app.supermenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.supermenu.cards.accountCard
import app.supermenu.cards.digitalNewspaperCard
import app.supermenu.cards.funCard
import app.supermenu.cards.podcastCard
import app.supermenu.cards.promotedCard
import app.supermenu.cards.videoCard
import app.supermenu.news.CompositeMenuCard
import com.kubus.module.network.model.CompositeBlockSubItems
import supermenu.promotion.SuperRowBlock

/** The super menu's cards, in the server's order of kinds; a card the server leaves out is not shown. */
@Composable
fun MenuContent(
    state: SuperMenuState,
    onUserClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onPodcastListClick: () -> Unit,
    onPodcastClick: (String, String, Int) -> Unit,
    onFunClick: () -> Unit,
    onVideoClick: () -> Unit,
    onSectionClick: (List<CompositeBlockSubItems>) -> Unit,
    onArticleClick: (String, String, Boolean) -> Unit,
    onTrendingClick: (String, String, Boolean) -> Unit,
    onNewsSelectorClick: () -> Unit,
    onRegionClick: () -> Unit,
    onDigitalNewspaperClick: () -> Unit,
) {
    // Until content is loaded, or when loading failed with no earlier content, nothing is composed
    // at all.
    val content = state.content ?: return
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()).padding(vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        content.account?.let { accountCard(it, state.name, state.email, state.loggedIn, onUserClick, onRegisterClick) }
        // The row reports the link first, but the callback takes the title first, so the two are
        // swapped here.
        content.trending?.let { row -> SuperRowBlock(row) { link, title, new -> onTrendingClick(title, link, new) } }
        content.news?.let { CompositeMenuCard(it, onSectionClick, onArticleClick, onNewsSelectorClick) }
        // Uses the same card composable as the news card; only the selector callback differs, and
        // it opens the region choice instead.
        content.region?.let { CompositeMenuCard(it, onSectionClick, onArticleClick, onRegionClick) }
        content.digitalNewspaper?.let { digitalNewspaperCard(it, onDigitalNewspaperClick) }
        content.podcast?.let { podcastCard(it, onPodcastListClick, onPodcastClick) }
        content.funItem?.let { funCard(it, onFunClick) }
        content.video?.let { videoCard(it, onVideoClick) }
        // The promoted item's own title, link and highlighted flag are passed to the article
        // callback.
        content.promoted?.let { item -> promotedCard(item) { onArticleClick(item.title, item.link, item.highlighted) } }
    }
}
