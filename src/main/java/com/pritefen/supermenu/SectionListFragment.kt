/*
 * Shows the section list screen for the sub items passed under SECTION_LIST_KEY. Taps are routed
 * through a SuperMenuRouter built on this fragment's nav controller and activity.
 */
package com.pritefen.supermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.compose.MaterialThemeCompose
import app.supermenu.SectionListScreen
import app.supermenu.SuperMenuRouter
import com.kubus.module.network.model.CompositeBlockSubItems

/** Hosts the section list the super menu opens (SuperMenuRouter.openSection) with its sub items. */
class SectionListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it does not outlive
            // the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val items = requireArguments().getSerializable("SECTION_LIST_KEY") as List<CompositeBlockSubItems>
            val router = SuperMenuRouter(findNavController(), activity)
            setContent { MaterialThemeCompose { SectionListScreen(items, router) } }
        }
}
