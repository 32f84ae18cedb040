/*
 * Hosts the super menu screen. The view model is built by hand from a use case over a repository
 * for the menu API, plus an error reporter. The screen receives the view model, its reload
 * function as the retry action, and a router for navigation.
 */
package com.pritefen.supermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.compose.MaterialThemeCompose
import app.network.ServiceFactory
import app.remote.DcRepository
import app.reporting.ErrorReporter
import app.supermenu.SuperMenuRouter
import app.supermenu.SuperMenuScreen
import app.supermenu.SuperMenuViewModel
import app.supermenu.UseCase

/** Hosts the super menu. */
class SuperMenuFragment : Fragment() {
    /**
     * The factory runs only when this fragment's view model store holds no SuperMenuViewModel yet,
     * so the repository and reporter are created once per view model, not once per view.
     */
    private val viewModel by viewModels<SuperMenuViewModel> {
        viewModelFactory { initializer { SuperMenuViewModel(UseCase(DcRepository(ServiceFactory.provideMenuApi()), ErrorReporter())) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            val router = SuperMenuRouter(findNavController(), activity)
            setContent { MaterialThemeCompose { SuperMenuScreen(viewModel, viewModel::reload, router) } }
        }
}
