/*
 * Turns each super menu tap into a navigation action plus an analytics record. Each public method
 * reaches its target in one of three ways: a NavController destination id, a Destination handed to
 * the hosting MainActivity, or a separate activity or URI started from the nullable host activity.
 * Events go through two private helpers that differ in which Analytics call they use and how the
 * payload is shaped. No state is kept between calls.
 */
package app.supermenu

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.analytics.Analytics
import app.auth.AuthenticationService
import app.deeplink.DeepLink
import app.deeplink.DeepLinkParser
import app.injection.UriLauncher
import com.kubus.module.network.model.CompositeBlockSubItems
import com.pritefen.Destination
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.settings.SettingsActivity
import com.pritefen.supermenu.news.NewsArticles
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory

/**
 * The activity may be null or of another type. Methods that depend on it then skip their
 * navigation step, while most of them still send their analytics event.
 */
class SuperMenuRouter(
  private val navController: NavController,
  private val activity: FragmentActivity?,
) {

  /**
   * Records a click under the shared "clicks" event keyed by "super_menu", so menu entries are
   * told apart only by their label.
   */
  private fun trackMenuClick(label: String) {
    Analytics.trackEvent("clicks", mapOf("super_menu" to label))
  }

  /**
   * Unlike trackMenuClick, this goes through Analytics.logEvent with type and text fields.
   * openArticle builds the same shape with extra flags.
   */
  private fun logMenuEvent(text: String) {
    Analytics.logEvent(mapOf("type" to "super_menu", "text" to text))
  }

  fun openCustomerService() {
    navController.navigate(R.id.klantenservice)
    logMenuEvent("Klantenservice")
  }

  /**
   * Both analytics events are sent before the host check, so they are recorded even when the
   * activity is null or is not a UriLauncher and nothing opens.
   */
  fun openDigitalNewspaper() {
    trackMenuClick("Digitale krant")
    Analytics.trackEvent("click_krant_open", HashMap<String, Any>())
    if (activity is UriLauncher) {
      val destinationTitle = activity.getString(R.string.publications_detail_digitalnewspaper)
      activity.openUri(Uri.parse("https://inapp-krant.example"), destinationTitle)
    }
  }

  fun openFeedback() {
    navController.navigate(R.id.feedback)
    logMenuEvent("Feedback")
  }

  fun openFun() {
    (activity as? MainActivity)?.navigateTo(Destination.FUN, HashMap<String, Any>())
    trackMenuClick("fun")
  }

  fun openLogin() {
    if (activity != null) {
      AuthenticationService.startLoginActivity(activity)
    }
    trackMenuClick("inloggen")
  }

  /**
   * The analytics event is sent from the callback handed to NewsArticles.openArticle, so it is
   * logged only when that callback runs, and the callback's three arguments are ignored. The call
   * takes title before uri, the reverse of this method's parameter order.
   */
  fun openArticle(uri: String, title: String, isNew: Boolean = false, highlighted: Boolean = false) {
    NewsArticles.openArticle(title, uri, false, activity as? UriLauncher) { _, _, _ ->
      Analytics.logEvent(
        mapOf(
          "highlighted" to highlighted,
          "new" to isNew,
          "type" to "super_menu",
          "text" to title,
        )
      )
    }
  }

  fun openPodcast(uriString: String, title: String, position: Int) {
    // Nothing happens, including logging, when the activity is null. Inside run, startActivity is
    // called on the activity.
    activity?.run {
      // Only links that resolve to a playable item are opened
      val stream = DeepLinkParser().parse(uriString) as? DeepLink.AbstractMenuItem
      if (stream == null) return@run
      Analytics.logPodcastEvent(
        mapOf(
          "category" to "menu",
          "label" to "Podcast",
          "title" to title,
          "position" to position,
        )
      )

      val factory = MCDPGAudioIntentFactory.create()
      startActivity(factory.createPodcastIntent(stream.podcastId(), false))
    }
  }

  fun openPodcastList() {
    navController.navigate(R.id.podcast_podcastlist)
    trackMenuClick("podcast")
  }

  fun openReadingList() {
    navController.navigate(R.id.leeslijst)
    logMenuEvent("Leeslijst")
  }

  fun openSearch() {
    navController.navigate(R.id.search)
    logMenuEvent("Zoeken")
    Analytics.trackEvent("search_open", HashMap<String, Any>())
  }

  /**
   * The list travels in the navigation arguments under "SECTION_LIST_KEY", so the section_list
   * destination must read that same key.
   */
  fun openSection(compositeBlockSubItems: List<CompositeBlockSubItems>) {
    trackMenuClick("more_button")
    navController.navigate(
      R.id.section_list,
      bundleOf(
        "SECTION_LIST_KEY" to compositeBlockSubItems,
      )
    )
  }

  fun openSettings() {
    // With no activity the settings screen is not started, but the event is still logged.
    activity?.let { SettingsActivity.start(it) }
    logMenuEvent("Instellingen")
  }

  fun openNewsDestination() {
    (activity as? MainActivity)?.navigateTo(Destination.NEWS, HashMap<String, Any>())
    trackMenuClick("news_destination")
  }

  fun openRegionDestination() {
    (activity as? MainActivity)?.navigateTo(Destination.REGION, HashMap<String, Any>())
    trackMenuClick("region_destination")
  }

  fun openProfile() {
    navController.navigate(R.id.profile_navigation)
    trackMenuClick("profiel")
  }

  fun openVideo() {
    (activity as? MainActivity)?.navigateTo(Destination.VIDEO, HashMap<String, Any>())
    trackMenuClick("video")
  }
}
