/*
 * Renders a settings screen of app and device diagnostics and logs a page view each time the
 * fragment's view is created. The synchronous values are read on each composition: the app label,
 * the device manufacturer and model, the OS release, the signed-in user's sub and the tracking id
 * from the injected temptation. The push token and the Firebase installation id start as empty
 * Compose state and are filled in later by Firebase task callbacks, which recomposes AppInfoScreen
 * with the real values.
 */
package com.pritefen.settings

import android.os.Build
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
import analytics.Analytics
import app.auth.AuthSessionStore
import app.compose.MaterialThemeCompose
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.pellatix.temptationsdk.Temptation
import javax.inject.Inject
import settings.ui.AppInfoScreen

class AppInfoFragment : IconPainter() {

    /**
     * This must be injected before the content composes, because composition reads
     * temptationTrackingId and an uninitialized lateinit property throws.
     */
    @Inject
    lateinit var temptation: Temptation

    private fun trackScreenInfo() {
        Analytics.trackPage(
            hashMapOf(
                "page_type" to "settings",
                "page_screen_name" to "settings App Info",
                "page_navpath" to "|Instellingen|App Info|",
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
        
        // The page view is logged once per view creation, so a view rebuilt after returning from
        // the back stack logs it again.
        trackScreenInfo()

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialThemeCompose {
                    val appName =
                        requireContext().applicationInfo.loadLabel(requireContext().packageManager)
                            .toString()

                    // remember keeps these values across recompositions, so the screen shows
                    // blanks until Firebase answers.
                    var pushToken by remember { mutableStateOf("") }
                    var installationId by remember { mutableStateOf("") }
                    val userInfo = AuthSessionStore.userInfo

                    // A signed-out user (null userInfo) or a null sub both show "N/A".
                    val subId = userInfo?.sub ?: "N/A"

                    val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
                    val osVersion = Build.VERSION.RELEASE
                    val temptationId = temptation.temptationTrackingId

                    // Registered once per composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // A failed task leaves the token empty, and nothing retries it.
                            pushToken = task.result
                        }
                    }

                    // Only a success listener is attached, so on failure the id stays an empty
                    // string.
                    FirebaseInstallations.getInstance().id.addOnSuccessListener { id ->
                        installationId = id
                    }
                    }

                    AppInfoScreen(
                        appName = appName,
                        version = "8.60.2 (8600200)",
                        pushToken = pushToken,
                        deviceIdentifier = installationId,
                        subId = subId,
                        deviceModel = deviceModel,
                        osVersion = osVersion,
                        temptationId = temptationId ?: "",
                    )
                }
            }
        }
    }
}
