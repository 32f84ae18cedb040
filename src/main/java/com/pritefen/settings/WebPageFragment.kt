/*
 * Shows a web page in Compose for the URL in its arguments, and sets the activity's title from the
 * title argument.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import settings.ui.WebPage

/** A settings link's web page (arguments WEBVIEW_URL, WEBVIEW_TITLE). */
class WebPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            requireActivity().title = requireArguments().getString("WEBVIEW_TITLE")
            // The URL is required: without arguments requireArguments throws, and without a URL
            // the !! throws a NullPointerException.
            setContent { WebPage(requireArguments().getString("WEBVIEW_URL")!!) }
        }
}
