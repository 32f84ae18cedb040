/*
 * Draws the super menu as a Scaffold holding a column. The column shows the top control tabs, then
 * one of a loading indicator, an error view or the menu content, chosen from the view model's
 * current state. Every tap is forwarded to a SuperMenuRouter method, and retry on the error view
 * calls the caller-supplied reloadSuperMenu.
 */
package app.supermenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.getSuperMenuBgColor
import app.errorstate.ErrorStateView
import app.loading.LoadingIndicator

@Composable
fun SuperMenuScreen(
  superMenuViewModel: SuperMenuViewModel,
  reloadSuperMenu: () -> Unit,
  router: SuperMenuRouter,
) {
  Scaffold {
    // The Scaffold content padding is applied after the background, so the background colour fills
    // the full width while the content is inset.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.getSuperMenuBgColor())
        .padding(it),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {

      // The tabs sit above the state switch, so they stay visible while loading and on error.
      TopControlTabs(
        navigateToReadLater = router::openReadingList,
        navigateToCustomerServiceScreen = router::openCustomerService,
        navigateToFeedbackScreen = router::openFeedback,
        navigateToSettingsScreen = router::openSettings,
        navigateToSearchScreen = router::openSearch
      )

      // collectAsState makes this composable recompose whenever the flow emits a new state.
      val viewState = superMenuViewModel.stateFlow().collectAsState()
      // Loading is checked first, so a state that reports both loading and an error shows only the
      // indicator.
      when {
        viewState.value.isLoading() -> LoadingIndicator()
        viewState.value.hasError() -> ErrorStateView(onRetry = reloadSuperMenu, message = viewState.value.errorMessage())
        else -> {
          // Item callbacks deliver title before url, and the lambdas swap them into the router's
          // url-first order. Regular articles forward only highlighted and trending ones only
          // isNew, so the other flag stays at its default of false.
          MenuContent(
            state = viewState.value,
            onUserClick = router::openProfile,
            onRegisterClick = router::openLogin,
            onPodcastListClick = router::openPodcastList,
            onPodcastClick = { url, title, position -> router.openPodcast(url, title, position) },
            onFunClick = router::openFun,
            onVideoClick = router::openVideo,
            onSectionClick = router::openSection,
            onArticleClick = { title, url, highlighted ->
              router.openArticle(url, title, highlighted = highlighted)
            },
            onTrendingClick = { title, url, new ->
              router.openArticle(url, title, isNew = new)
            },
            onNewsSelectorClick = router::openNewsDestination,
            onRegionClick = router::openRegionDestination,
            onDigitalNewspaperClick = router::openDigitalNewspaper,
          )
        }
      }
    }

  }
}
