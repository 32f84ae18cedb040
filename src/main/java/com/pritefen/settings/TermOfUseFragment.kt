/*
 * Loads the terms-of-use HTML in the background and renders it once it is available. A
 * LaunchedEffect calls the remote settings API on the IO dispatcher. Any exception falls back to a
 * bundled HTML string resource. The result is written to Compose state, and TermOfUseContent
 * appears only after that state becomes non-null.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.compose.MaterialThemeCompose
import app.network.ServiceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import settings.ui.TermOfUseContent

class TermOfUseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            MaterialThemeCompose {

                // Null means the HTML is still loading, and nothing is drawn while it stays null.
                var html: String? by remember { mutableStateOf(null) }

                // The fetch runs once per composition, so a recreated view fetches again.
                LaunchedEffect(Unit) {
                    // The network call runs on Dispatchers.IO, and the result is assigned back to
                    // state in the effect's own coroutine.
                    html = withContext(Dispatchers.IO) {
                        try {
                            ServiceFactory.provideRemoteSettingsApi().fetchTermOfUse().html
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Every Exception subtype lands here, so a network or parsing failure
                            // still shows the default text.
                            getString(R.string.term_of_use_default_html)
                        }
                    }
                }

                // Until html is set, the screen stays empty.
                html?.let {
                    TermOfUseContent(it)
                }
            }
        }
    }
}
