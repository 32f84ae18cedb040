/*
 * Three push settings screens share a base class that acts as its own Hilt component manager. It
 * lazily creates a FragmentComponentManager, swaps the default view-model factory for Hilt's, and
 * wraps Compose content in the app theme. Each screen renders the shared view model. The overview
 * turns a chosen route into navigation, the channel list shows permission-required channels, and
 * the tag details screen loads a namespace from its argument before composing.
 */
package com.pritefen.push

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.compose.MaterialThemeCompose
import app.injection.FragmentInjectorComponent
import app.push.detail.PushChannelsListScreen
import app.push.detail.PushOverviewScreen
import app.push.detail.TagPushDetailScreen
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** A push settings screen: its view model comes from the app's graph, as Hilt's fragment base does it. */
abstract class PushSettingsFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the component is created only when generatedComponent is first called, by which
     * time the fragment is attached.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }
    /**
     * viewModels() is lazy and scoped to this fragment. The model is created on first use through
     * the factory below.
     */
    protected val viewModel: fb.e_2 by viewModels()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected fun injector() = generatedComponent() as FragmentInjectorComponent

    /**
     * Hilt's factory wraps the default one, so Hilt view models get their injected dependencies
     * and other view models fall back to the default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    protected fun composeView(content: @Composable () -> Unit): View = ComposeView(requireContext()).apply {
        // The composition is freed when the fragment's view is destroyed, even while the fragment
        // itself stays on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { MaterialThemeCompose(content) }
    }
}

/** The push settings overview (settings route NOTIFICATIONS); its links open the channel list and a tag namespace. */
class PushOverviewFragment : PushSettingsFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView {
            // The screen reports a route and an argument. The route's destination is navigated to
            // with a bundle that maps the route's argument key to that value.
            PushOverviewScreen(viewModel) { route, argument ->
                findNavController().navigate(route.destination, bundleOf(route.argument to argument))
            }
        }
}

class PushChannelsListFragment : PushSettingsFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach, so the fragment is attached before its component is
        // built.
        injector().injectPushChannelsListFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView { PushChannelsListScreen(permissionRequired = true, viewModel = viewModel) }
}

/** The tags of one namespace (argument "namespaceId"). */
class PushTagDetailsFragment : PushSettingsFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injector().injectPushTagDetailsFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when the fragment has no arguments. A missing "namespaceId" is
        // passed on as an empty string rather than null. This runs on every view creation, so the
        // namespace is set again after returning from the back stack.
        viewModel.showNamespace(requireArguments().getString("namespaceId").orEmpty())
        return composeView { TagPushDetailScreen(viewModel) }
    }
}
