/*
 * Base for the section fragments. It builds a SectionViewModel for this fragment from the "key"
 * argument and the region held by the activity-wide ConfigViewModel. It also builds a list view
 * model that shares the section view model's visibleItems set. On attach it injects itself as a
 * SectionFragment, and it offers checks on the loaded section's type and a refresh tracking event.
 */
package com.pritefen.section

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import analytics.Analytics2
import app.injection.FragmentInjectorComponent
import app.survey.SurveyManager
import config.ConfigViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of the section screens: the section named by the "key" argument (home when none), its view models and tracking. */
abstract class BaseFragment(layout: Int) : Fragment(layout) {
    val sectionViewModel: SectionViewModel by viewModels {
        // The region is read only once, when this factory first creates the view model, so a later
        // region change does not reach it through this path.
        viewModelFactory { initializer { SectionViewModel(sectionId(), appViewModel.state.value.region) } }
    }
    val viewModel: SectionViewModel get() = sectionViewModel
    val appViewModel: ConfigViewModel by activityViewModels()
    val sharedViewModel: ConfigViewModel get() = appViewModel
    private val listViewModel: SectionListViewModel by viewModels {
        // The section view model's own visibleItems set is passed, not a copy, so both view models
        // read and write one set, and clearing it in one clears it for the other.
        viewModelFactory { initializer { SectionListViewModel(sectionViewModel.visibleItems) } }
    }
    lateinit var surveyManager: SurveyManager

    val trackingContext: String get() = "section/${sectionId()}"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentInjectorComponent).injectSectionFragment(this as SectionFragment)
    }

    fun listViewModel(): SectionListViewModel = listViewModel

    fun sectionId(): String = arguments?.getString("key") ?: "home"

    fun sectionTitle(): String? = arguments?.getString("title")

    fun isRegionSection(): Boolean = sectionViewModel.state.value.section?.type == "region"

    /**
     * This is also true while no section has loaded, because null != "page"; isRegionSection is
     * false in that case.
     */
    fun isTeaserSection(): Boolean = sectionViewModel.state.value.section?.type != "page"

    fun onSectionRefreshed(sectionId: String) {
        Analytics2.trackEvent("section_refresh", mapOf("section" to sectionId))
    }

    open fun onTabReselected() {}
}
