/*
 * Hosts the app's navigation: a NavHostFragment for sections, bottom tabs, deep links and the
 * media miniplayer. Fields are injected through a Hilt component built by hand, and view models
 * get Hilt's factory. navigateTo moves between main destinations and records the current tab,
 * which other code reads through currentTab(); deep links reach it from onCreate and onNewIntent.
 */
package com.pritefen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.injection.ActivityComponent
import app.injection.UriLauncher
import com.pellatix.temptationsdk.data.model.ContentType
import com.pritefen.webview.CookieHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dao.RegionDao
import deeplink.Deeplink
import deeplink.DeeplinkUseCase
import javax.inject.Inject
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.attachMiniplayer

class MainActivity : KubusActivity(), GeneratedComponentManagerHolder, UriLauncher {
    /** The tab shown now; reselecting it pops back to its [reselectDestination]. */
    class Tab(val destination: Destination, val reselectDestination: Int)

    @Inject
    lateinit var cookieHelper: CookieHelper

    @Inject
    lateinit var historyDao: RegionDao

    /**
     * Lazy, so the component is only built when first asked for, which the context listener in
     * init does.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Fields are injected once the activity has its context, before onCreate, as Hilt does.
        addOnContextAvailableListener { (generatedComponent() as ActivityComponent).injectMainActivity(this) }
    }

    /**
     * Wraps the default factory with Hilt's, so view models get their dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Starts on the news tab at the home section until navigateTo changes it.
     */
    private var currentTab = Tab(Destination.NEWS, R.id.home_section)
    /** What the paywall and analytics are told is on screen: its type and id. */
    var currentContent: Pair<ContentType, String>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        configViewModel().refresh()
        (application as MainApplication).startTracking(this)
        findViewById<View>(R.id.tab_news)!!.setOnClickListener { navigateTo(Destination.NEWS, HashMap()) }
        findViewById<View>(R.id.tab_menu)!!.setOnClickListener { navController()?.navigate(R.id.superMenuFragment) }
        // Only on a fresh start, so a recreated activity does not open the same link again.
        if (savedInstanceState == null) intent.data?.let(::openDeepLink)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the new link, not the one the activity started
        // with.
        setIntent(intent)
        intent.data?.let(::openDeepLink)
    }

    /** Opens what a deep link (e.g. a push's) names: a section, an article (by its link on the news host), or a web page. */
    private fun openDeepLink(uri: Uri) {
        when (val link = DeeplinkUseCase().resolve(uri)) {
            is Deeplink.Section -> Destination.entries.find { it.sectionKey == link.id }?.let { navigateTo(it, HashMap()) }
                ?: navController()?.navigate(R.id.section_page, bundleOf("key" to link.id))
            is Deeplink.Web -> openUri(uri, "")
            is Deeplink.Article -> openUri(Uri.parse("https://${getString(R.string.WEBSITE_HOST_NAME)}/article/${link.id}"), "")
            else -> Unit
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Done after onCreate, once main_content from the layout exists.
        attachMiniplayer(findViewById<FrameLayout>(R.id.main_content)!!)
    }

    /**
     * Null when the nav host fragment is not in the layout yet, and callers then do nothing.
     */
    private fun navController(): NavController? =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as? NavHostFragment)?.navController

    fun navigator(): NavController? = navController()

    fun currentTab(): Tab = currentTab

    /** Opens the destination's section, with [args] as its arguments. */
    fun navigateTo(destination: Destination, args: HashMap<String, Any>) {
        // Without a nav host the call is ignored and the current tab stays as it was.
        val navController = navController() ?: return
        if (destination == Destination.NEWS) {
            // NEWS pops back to the home section, keeping it, instead of adding a destination;
            // args are not used.
            navController.popBackStack(R.id.home_section, false)
            currentTab = Tab(destination, R.id.home_section)
        } else if (destination == Destination.VIDEO) {
            // Args go along as the video destination's arguments; FUN below ignores them.
            navController.navigate(R.id.video_destination, bundleOf(*args.toList().toTypedArray()))
            currentTab = Tab(destination, R.id.video_destination)
        } else if (destination == Destination.FUN) {
            navController.navigate(R.id.games_destination)
            currentTab = Tab(destination, R.id.games_destination)
        } else {
            // Any other destination, e.g. REGION, opens section_page with key "region" plus the
            // args.
            navController.navigate(R.id.section_page, bundleOf("key" to destination.sectionKey, *args.toList().toTypedArray()))
            currentTab = Tab(destination, R.id.section_page)
        }
    }

    fun setCurrentContent(type: ContentType, id: String) {
        currentContent = type to id
    }

    /** Opens a link (an article, the digital newspaper) in the browser. */
    override fun openUri(uri: Uri, title: String) {
        // EXTRA_TITLE passes the title along; the calls in this class pass an empty one.
        startActivity(Intent(Intent.ACTION_VIEW, uri).putExtra(Intent.EXTRA_TITLE, title))
    }
}
