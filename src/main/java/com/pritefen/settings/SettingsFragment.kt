/*
 * A scrolling Compose list of settings entries, each of which navigates to its destination. The
 * three dark mode entries open a dialog fragment, with the chosen preference value in its
 * arguments. The value the dialog sets on this fragment's back stack entry comes back through the
 * saved state handle, and onViewCreated maps it to an AppCompatDelegate night mode.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.compose.MaterialThemeCompose
import com.pritefen.R
import settings.ui.SettingsRoute
import settings.ui.navigationItem
import settings.ui.preferenceGroup

/** The settings list; applies the dark mode that its confirm dialog hands back. */
class SettingsFragment : Fragment() {
    /**
     * Pairs of a label string and a preference value string. Each value goes to the dialog under
     * DARK_MODE_PREFERENCE_VALUE, which is also the key onViewCreated observes.
     */
    private val darkModeChoices = listOf(
        R.string.settings_dark_mode_light to R.string.dark_mode_preference_value_light,
        R.string.settings_dark_mode_dark to R.string.dark_mode_preference_value_dark,
        R.string.settings_dark_mode_system to R.string.dark_mode_preference_value_none,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MaterialThemeCompose {
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        navigationItem(getString(R.string.settings_user_environment)) { findNavController().navigate(R.id.zalbeNorFragment) }
                        navigationItem(getString(R.string.notifications)) { findNavController().navigate(SettingsRoute.NOTIFICATIONS.destination) }
                        preferenceGroup(getString(R.string.settings_dark_mode)) {
                            darkModeChoices.forEach { (label, value) ->
                                navigationItem(getString(label)) {
                                    findNavController().navigate(
                                        R.id.darkModeDialogFragment,
                                        bundleOf(DarkModeDialogFragment.DARK_MODE_PREFERENCE_VALUE to value),
                                    )
                                }
                            }
                        }
                        navigationItem(getString(R.string.settings_app_info)) { findNavController().navigate(R.id.appInfoFragment) }
                        navigationItem(getString(R.string.settings_contact_info)) { findNavController().navigate(R.id.contactInfoFragment) }
                        navigationItem(getString(R.string.settings_term_of_use)) { findNavController().navigate(R.id.termOfUseFragment) }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken in onViewCreated, the current back stack entry is this fragment's own entry, so
        // the observer sees results set on it. Tying the observer to viewLifecycleOwner stops it
        // when the view is destroyed.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>(DarkModeDialogFragment.DARK_MODE_PREFERENCE_VALUE)
            ?.observe(viewLifecycleOwner, FunctionObserver { value ->
                AppCompatDelegate.setDefaultNightMode(
                    when (value) {
                        // The value is compared with the resource strings at run time. A value
                        // matching neither the dark nor the light string, for example the
                        // follow-system value, gives MODE_NIGHT_FOLLOW_SYSTEM.
                        getString(R.string.dark_mode_preference_value_dark) -> AppCompatDelegate.MODE_NIGHT_YES
                        getString(R.string.dark_mode_preference_value_light) -> AppCompatDelegate.MODE_NIGHT_NO
                        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                )
            })
    }
}
