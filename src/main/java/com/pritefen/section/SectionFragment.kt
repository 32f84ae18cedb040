/*
 * Shows a section screen built with Compose inside a fragment layout. onViewCreated finds the
 * ComposeView and passes it to initComposeView, which sets the dispose strategy and renders
 * SectionContent inside the app theme. SectionContent collects state from the section, app and
 * config view models and from the login session. From that state it derives the toolbar title,
 * route and weather data. The toolbar and list callbacks point back to private fragment methods
 * that navigate, log analytics events or update view models, while the lifecycle overrides
 * deactivate the section and stop pooled videos when the view goes away.
 */
package com.pritefen.section

import analytics.Analytics2
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth.AuthSessionStore
import app.auth.AuthenticationService
import com.pritefen.BaseActivity
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.extension.isRemoteConfigValue
import com.pritefen.extension.navigateWithArgs
import com.pritefen.extension.safeNavigate
import com.pritefen.bralavio.BralaVioActivity
import config.ConfigViewModel
import kotlinx.coroutines.launch
import location.ActivityBridge
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaVideoPlayerPool
import regionpicker.IconPainter
import sectionlist.SectionFragmentContent
import app.compose.MaterialThemeCompose
import toolbar.ToolbarComposable
import tracking.Tracker
import tracking.TrackerRegistry

open class SectionFragment(layout: Int = R.layout.fragment_topic_list) : BaseFragment(layout) {

    private companion object {
        /**
         * Matched with contains, not equality, so any section id that includes this text counts as
         * most recent; such sections hide the date picker and pass true to the list content.
         */
        const val MOST_RECENT_SECTION_ID = "most-recent"
    }

    /**
     * Lazy, so the activity is read on first use from the composable rather than at construction,
     * when a fragment has no activity yet; it yields null when the host is not a BaseActivity.
     */
    private val sectionViewModelLazy: Lazy<ConfigViewModel?> = lazy {
        (activity as? BaseActivity)?.configViewModel()
    }
    private val tracker: Tracker = TrackerRegistry.Provider.get()

    fun initComposeView(composeView: ComposeView, toShowDatePicker: Boolean) {
        // This ties the composition to the fragment's view lifecycle: it is released when the view
        // is destroyed and is built again on the next onViewCreated.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            MaterialThemeCompose {
                SectionContent(fragment = this, toShowDatePicker = toShowDatePicker)
            }
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    private fun SectionContent(fragment: SectionFragment, toShowDatePicker: Boolean) {
        val context = fragment.requireActivity()
        val windowSizeClass = calculateWindowSizeClass(context)
        // Runs on every recomposition, so a rotation or window resize sends the new width class to
        // the list view model.
        fragment.listViewModel().setWindowInfo(windowSizeClass.widthSizeClass)

        val sectionState = fragment.sectionViewModel.state.collectAsState().value
        val flowState = fragment.sectionViewModel.flow?.collectAsState()?.value
        val regionState = fragment.appViewModel.state.collectAsState().value
        val isLoggedIn = AuthSessionStore.loggedInState.collectAsState().value
        val sectionViewModel = fragment.resolveViewModel()
        val teaserFlowState = sectionViewModel?.flow?.collectAsState()?.value
        // True only when all three checks hold; a region section whose region has no name still
        // counts as having no region.
        val hasRegion = regionState.hasRegion() &&
            fragment.isRegionSection() &&
            regionState.region?.name != null

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The region name becomes the toolbar title only inside a region section; elsewhere
            // the title is null.
            val selectedRegionName = regionState.region?.name
                ?.takeIf { fragment.isRegionSection() && regionState.region != null }
            // An explicit section title wins; without one, non-region sections fall back to the
            // state's title and region sections get null, so they show only the region name.
            val sectionTitle = fragment.sectionTitle()
                ?: if (!fragment.isRegionSection()) sectionState.title() else null

            // Weather data reaches the toolbar only in the teaser section, so other sections get
            // null even when the config flow has a value.
            val teaserConfig = teaserFlowState?.teaserConfig()
                ?.takeIf { fragment.isTeaserSection() }

            ToolbarComposable(
                title = selectedRegionName,
                currentRoute = sectionTitle,
                isLoggedIn = isLoggedIn,
                isMenuVisible = fragment.hasBackStack(),
                showBrand4040 = fragment.isTeaserSection() && "disabled".isRemoteConfigValue(),
                weatherInfo = teaserConfig,
                backgroundImageUrl = flowState?.headerBackgroundUrl(fragment.sectionId()),
                brandLogoUrl = flowState?.headerLogoUrl(fragment.sectionId()),
                backgroundColor = flowState?.headerLogoContentDescription(
                    fragment.sectionId(),
                    fragment.resources.getBoolean(R.bool.isDark)
                ),
                onWeatherClick = fragment::onWeatherClicked,
                onToolbarClick = fragment::onRegionClicked,
                onLoginClick = fragment::onLoginClicked,
                onLogoClick = fragment::on4040Clicked,
                onMenuClick = fragment::onBackButtonClicked,
                onSearchClick = fragment::onSearchClicked,
            )

            // The most-recent flag here uses the same contains check as onViewCreated, so the date
            // picker and the list stay in step for a given section id.
            SectionFragmentContent(
                sectionState,
                fragment::onRefresh,
                fragment.listViewModel(),
                toShowDatePicker,
                fragment::checkLocationPermissionsAndSettings,
                fragment.sectionId().contains(MOST_RECENT_SECTION_ID),
                hasRegion,
                fragment::closeToolTip,
                fragment::updateScrollPercentage
            )
        }
    }

    fun scrollToTop() {
        // Launched in lifecycleScope, so the scroll is dropped if the fragment lifecycle ends
        // before it runs.
        lifecycleScope.launch {
            val viewModel = listViewModel()
            viewModel.scrollToTop()
        }
    }

    override fun onTabReselected() {
        (activity as? MainActivity)?.let {
            // Pops back to the current tab's reselect destination and keeps that destination
            // (inclusive is false); nothing happens unless the host is MainActivity.
            findNavController().popBackStack(it.currentTab().reselectDestination, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Marks the section inactive once its view is gone, then stops every pooled video so
        // playback does not outlive the screen.
        sectionViewModel.setActive(false)

        MCDPGAmaliaVideoPlayerPool.getInstance().stopAllVideos()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val composeView = view.findViewById<ComposeView>(R.id.section_compose_view)

        composeView?.let { compose ->
            compose.visibility = View.VISIBLE

            // Initialize compose view
            initComposeView(compose, !sectionId().contains(MOST_RECENT_SECTION_ID))
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the app view model's tooltip whenever the fragment pauses, so it is not still
        // showing when the user returns.
        closeToolTip()
    }

    private fun closeToolTip() {
        appViewModel.hide()
    }

    open fun onRefresh() {
        // Refreshes the data first, then reports the refresh with the current section id.
        sectionViewModel.refresh()
        onSectionRefreshed(sectionId())
    }

    private fun updateScrollPercentage(percentage: Int) {
        sectionViewModel.setScrollPercentage(percentage)
    }

    private fun onRegionClicked() {
        lifecycleScope.launch {
            findNavController().navigate(
                IconPainter.actionRegionTabToRegionPicker()
            )
        }
    }

    private fun onSearchClicked() {
        findNavController().safeNavigate(R.id.search)
    }

    private fun onWeatherClicked() {
        Analytics2.trackEvent("weather_click", mapOf("header" to "weather", "label" to "icon_header"))
        // Opens the shared section page with key "weather", and uses the localized weather title
        // for the page heading.
        findNavController().navigateWithArgs(
            R.id.section_page,
            bundleOf(
                "key" to "weather",
                "title" to requireContext().getString(R.string.analytics_title_weather)
            )
        )
    }

    private fun hasBackStack(): Boolean {
        // Used for toolbar menu visibility; the start destination has no previous entry and
        // returns false.
        return findNavController().previousBackStackEntry != null
    }

    private fun logHeaderClick(label: String) {
        Analytics2.trackEvent("clicks", mapOf("header" to label))
    }

    private fun checkLocationPermissionsAndSettings() {
        ActivityBridge.checkLocationSettings(requireActivity(), requireActivity()) {}
    }

    private fun resolveViewModel(): ConfigViewModel? = sectionViewModelLazy.value

    private fun on4040Clicked() {
        // Starts the activity before logging the click, so the event is sent even if the launch
        // leaves this screen.
        BralaVioActivity.start(requireContext())
        Analytics2.trackEvent(
            "clicks",
            mapOf("header" to "report_news")
        )
    }

    private fun onBackButtonClicked() {
        findNavController().navigateUp()
    }

    private fun onLoginClicked() {
        logHeaderClick("loginButton")
        // Starts login outside onboarding, with the extra flag set so the login screen can be
        // skipped.
        AuthenticationService.startLoginActivity(
            context = requireContext(),
            onBoarding = false,
            extraSkippAble = true
        )
    }
}
