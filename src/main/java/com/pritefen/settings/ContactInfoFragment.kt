/*
 * Shows the contact information page in a WebPage composable and logs a page view each time the
 * view is created. The dark or light variant of the HTML page is chosen from DarkModeState when
 * the view is built.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import analytics.Analytics
import darkmode.DarkModeState
import settings.ui.WebPage

class ContactInfoFragment: Fragment() {

    private fun trackScreenInfo() {
        Analytics.trackPage(
            hashMapOf(
                "page_type" to "settings",
                "page_screen_name" to "settings Contact Info",
                "page_navpath" to "|Instellingen|Contact Info|",
                "page_category" to "settings"
            ),
            context = requireContext(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        trackScreenInfo()

        return ComposeView(requireContext()).apply {
            // The URL is fixed when the view is built, so a dark mode change while the screen is
            // open takes effect only once the view is recreated.
            val url = if (DarkModeState.isDarkMode()) {
                "https://mobileapi.news.example/static/contact-info/contactinfo-dark.html"
            } else {
                "https://mobileapi.news.example/static/contact-info/contactinfo-light.html"
            }
            setContent {
                WebPage(url)
            }
        }
    }
}
