/*
 * Runs the home section screen. On creation, when a flag check passes, it asks the host activity's
 * notification permission checker to check. After the view exists, it passes region changes from
 * the shared view model into this fragment's view model, refreshes shared data, sets up the
 * toolbar icon and asks a MainActivity host to show the home section. When the view is destroyed,
 * it sends the visible items to analytics and only then resets the view model.
 */
package com.pritefen.section

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope

import analytics.Analytics2

import com.pritefen.KubusActivity
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.extension.isFlagEnabled
import com.pritefen.toolbar.Toolbar
import com.pellatix.temptationsdk.data.model.ContentType

import kotlinx.coroutines.launch

import notification.NotificationPermissionChecker

import kotlin.collections.toList as i1

class HomeSectionFragment(
    @LayoutRes layout: Int = R.layout.fragment_home_section,
) : SectionFragment(layout) {
    /**
     * Lazy, so the activity is read only when first needed; the value is null when the host is not
     * a KubusActivity.
     */
    private val activityViewModel: Lazy<NotificationPermissionChecker?> = lazy {
        (activity as? KubusActivity)?.notificationPermissionChecker
    }

    private fun trackAndReset() {
        Analytics2.track(
            viewModel.visibleItems.i1(),
            trackingContext,
            viewModel.state.value.analyticsData,
        )
        // Reset comes after tracking so the items and analytics data are read before they are
        // cleared.
        viewModel.reset()
    }

    private fun openHomeSection() {
        (activity as? MainActivity)?.setCurrentContent(
            ContentType.SECTION,
            "home",
        )
    }

    private fun subscribeToRegionChange() {
        // Bound to the view lifecycle, so collection stops in onDestroyView and starts again with
        // each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.regionChanges.collect {
                viewModel.updateRegion(it.region)
            }
        }
    }

    private fun resolveViewModel(): NotificationPermissionChecker? = activityViewModel.value

    override fun onTabReselected() {
        scrollToTop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if ("enabled".isFlagEnabled()) {
            resolveViewModel()?.check(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        trackAndReset()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        subscribeToRegionChange()
        sharedViewModel.refresh()
        // Uses the fragment's lifecycle scope rather than the view's, so this job is not cancelled
        // with the view.
        lifecycleScope.launch {
            toolbar?.setupBralaVioIcon()
        }
        openHomeSection()
    }
}
