/*
 * Shows a settings menu as a Compose screen, rebuilding its content from each state the menu view
 * model emits. It sends the screen's callbacks to navigation, analytics and logout. onCreateView
 * creates the ComposeView and keeps it in a field that setComposeContent writes to. onViewCreated
 * starts collecting state, and onDestroyView clears the field. Subclasses can override
 * settingsType and menuId, and the logout action is offered only for USER_ENVIRONMENT.
 */
package com.pritefen.settings.dynamic.view

import analytics.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.pritefen.R
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorState
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import zalbenor.ZalbeNorViewModel
import zalbenor.ZalbeNorViewModelFactory
import kotlinx.coroutines.launch
import app.auth.SessionStore
import app.settings.ui.ZalbeNorScreen
import session.SessionViewModel
import app.compose.MaterialThemeCompose

open class ZalbeNorFragment : PlayPauseRules() {
   private val settingsViewModel by activityViewModels<SessionViewModel>()
   /**
    * The factory reads settingsType, so a subclass override decides which menu type the view model
    * is built with.
    */
   private val menuViewModel by viewModels<ZalbeNorViewModel> {
      ZalbeNorViewModelFactory(settingsType)
   }

   /**
    * Null before onCreateView and after onDestroyView; the safe call in setComposeContent then
    * makes it do nothing.
    */
   private var composeView: ComposeView? = null

   lateinit var logoutUseCase: SessionStore

   open val settingsType
      get() = ZalbeNorType.USER_ENVIRONMENT

   open val menuId
      get() = "mijnomgeving_menu"

   /**
    * Every click is tracked first. The link "feedback" goes to the feedback screen, and any other
    * value is passed to the web view as its URL, with name as its title.
    */
   private fun handleLink(link: String, name: String) {
      trackMenuClick(name)

      if (link == "feedback") {
         findNavController().navigate(R.id.action_to_feedback_fragment)
      } else {
         findNavController().navigate(
            R.id.action_to_webView,
            bundleOf("WEBVIEW_URL" to link, "WEBVIEW_TITLE" to name),
         )
      }
   }

   /**
    * Runs on the fragment's lifecycleScope, not the view's, and pops the back stack after the
    * logOut call returns.
    */
   private fun logOutAction() = lifecycleScope.launch {
      logoutUseCase.logOut(requireActivity()) {
         settingsViewModel.onLoggedOut()
      }
      findNavController().popBackStack()
   }

   private fun setComposeContent(
      state: ZalbeNorState
   ) {
      composeView?.setContent {
         MaterialThemeCompose {
            // For any type other than USER_ENVIRONMENT, null is passed instead of a logout action.
            ZalbeNorScreen(
               state = state,
               handleLink = { link, name -> handleLink(link, name) },
               navigateBackAction = { findNavController().popBackStack() },
               refreshData = { menuViewModel.loadData() },
               onLogoutClicked = if (settingsType == ZalbeNorType.USER_ENVIRONMENT) {
                  { logOutAction() }
               } else {
                  null
               }
            )
         }
      }
   }

   private fun subscribeOnContentUpdate() {
      viewLifecycleOwner.lifecycleScope.launch {
         // Collection is cancelled when the view drops below STARTED and restarted when it
         // returns, so setContent runs again for the new emissions.
         viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            menuViewModel.getState().collect {
               setComposeContent(it)
            }
         }
      }
   }

   private fun trackMenuClick(name: String) {

      // For example, clicking "Help" in the default menu sends menu_click with type
      // mijnomgeving_menu and text Help.
      val trackingMap = hashMapOf(
         "type" to menuId,
         "text" to name,
      )
      Analytics2.trackEvent(
         "menu_click",
         trackingMap,
      )
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ) = ComposeView(requireContext()).apply {
      // Disposes the composition when the view tree's lifecycle is destroyed, matching
      // onDestroyView dropping the reference.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      composeView = this
   }

   override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
   ) {
      super.onViewCreated(
         view,
         savedInstanceState
      )
      // subscribeOnContentUpdate launches its own coroutine in the view lifecycle's scope, so this
      // outer launch only wraps that call.
      lifecycleScope.launch {
         subscribeOnContentUpdate()
      }
   }

   override fun onDestroyView() {
      super.onDestroyView()
      composeView = null
   }
}
