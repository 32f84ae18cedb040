package app.supermenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.getSuperMenuCardBgColor
import app.supermenu.news.CompositeSeparator
import app.supermenu.news.CompositeSubItemRow
import com.kubus.module.network.model.CompositeBlockSubItems

/** The sub items a composite card's main button hands over, one row each, as the card's own rows. */
@Composable
fun SectionListScreen(items: List<CompositeBlockSubItems>, router: SuperMenuRouter) {
  LazyColumn(Modifier.fillMaxSize().background(MaterialTheme.colors.getSuperMenuCardBgColor())) {
    items(items) { item ->
      // Same route as the card's rows (MenuContent's onArticleClick): title first, then the link.
      CompositeSubItemRow(item, { title, url, highlighted -> router.openArticle(url, title, highlighted = highlighted) }, true)
      CompositeSeparator()
    }
  }
}
