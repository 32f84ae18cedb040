/*
 * Provides the three SSO popups as activities, each built by its companion's createIntent and
 * reporting back to PipOidc. Branding travels as intent extras: the appearance, the site name, and
 * the light and dark logos. Each onCreate shows its Compose popup, then suspends until the view
 * model holds the user's answer, hands the answer to PipOidc, and finishes. The multiple-session
 * popup can also log in with a picked session, or set the SSO backoff when sessions are turned
 * down.
 */
package net.pellatix.pipoidcsdk.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance

private const val APPEARANCE = "appearance"
private const val SITE_NAME = "appSiteName"
private const val LOGO = "appSiteLogo"
private const val LOGO_DARK = "appSiteLogoDark"

/**
 * Logos are put only when non-null, so a missing extra later reads as no logo rather than as 0.
 */
private fun Intent.putBranding(appearance: Appearance, appSiteName: String?, appSiteLogo: Int?, appSiteLogoDark: Int?) = apply {
    putExtra(APPEARANCE, appearance)
    putExtra(SITE_NAME, appSiteName)
    appSiteLogo?.let { putExtra(LOGO, it) }
    appSiteLogoDark?.let { putExtra(LOGO_DARK, it) }
}

/**
 * From API 33 the typed getSerializableExtra is used; older versions fall back to the untyped
 * getter and a safe cast.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
private fun <T : Serializable> Intent.serializable(key: String, type: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra(key, type) else getSerializableExtra(key) as? T

/**
 * A missing or unreadable appearance becomes Appearance.DEFAULT.
 */
private val Activity.appearance get() = intent.serializable(APPEARANCE, Appearance::class.java) ?: Appearance.DEFAULT

/** The site logo that suits the appearance, or null when the integrator gave none. */
private val Activity.logo: Int?
    get() = (if (appearance == Appearance.DARK) LOGO_DARK else LOGO).let { if (intent.hasExtra(it)) intent.getIntExtra(it, 0) else null }

/** Tells the user that the SDK logged in with the one SSO session found. */
internal class SsoSingleSessionDialogActivity : AppCompatActivity() {
    private val viewModel: SsoSingleSessionDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createIntent always puts a login result, so this activity must be started through it.
        val loginResult = intent.serializable(LOGIN_RESULT, SsoLoginResult::class.java)!!
        setContent { SingleSessionPopup(viewModel, appearance, intent.getStringExtra(EMAIL), logo) }
        lifecycleScope.launch {
            // Suspends until the popup sets a result; only the first one counts.
            val result = viewModel.result.filterNotNull().first()
            // NewLogin replaces the SSO login with NewLoginRequested; Dismissed, Cancel and
            // CloseButton hand over the login already made.
            PipOidc.handleSessionDialogResult(
                if (result == SsoSingleSessionDialogResult.NewLogin) SsoLoginResult.NewLoginRequested else loginResult
            )
            finish()
        }
    }

    companion object {
        private const val EMAIL = "sessionEmail"
        private const val LOGIN_RESULT = "loginResult"

        fun createIntent(
            sessionEmail: String, loginResult: SsoLoginResult, appearance: Appearance, appSiteLogo: Int?,
            appSiteLogoDark: Int?, appSiteName: String?, context: Context,
        ) = Intent(context, SsoSingleSessionDialogActivity::class.java)
            .putExtra(EMAIL, sessionEmail).putExtra(LOGIN_RESULT, loginResult)
            .putBranding(appearance, appSiteName, appSiteLogo, appSiteLogoDark)
    }
}

/** Lets the user pick one of the SSO sessions found, and logs in with it. */
internal class SsoMultipleSessionDialogActivity : AppCompatActivity() {
    private val viewModel: SsoMultipleSessionDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val sessions = intent.serializable(SESSIONS, ArrayList::class.java) as ArrayList<PipSession>
        setContent { MultipleSessionsPopup(viewModel, sessions, appearance, intent.getStringExtra(SITE_NAME), logo) }
        lifecycleScope.launch {
            // Whichever comes first: a picked session or a closing result.
            val (session, result) = combine(viewModel.selectedSession, viewModel.result, ::Pair)
                .first { it.first != null || it.second != null }
            if (session != null) {
                // Logging in with the picked session runs on IO, without backoff.
                withContext(Dispatchers.IO) { PipOidc.handleSessionSelected(session, backoffSso = false) }
            } else {
                // Dismissed and Cancel both count as turning the sessions down, so both set the
                // backoff and report Canceled.
                val newLogin = result == SsoMultipleSessionsDialogResult.NewLogin
                // Turning the sessions down keeps the SSO check quiet for a while.
                if (!newLogin) SsoBackoffManager(this@SsoMultipleSessionDialogActivity).setSsoBackoff()
                PipOidc.handleSessionDialogResult(if (newLogin) SsoLoginResult.NewLoginRequested else SsoLoginResult.Canceled)
            }
            // Finishes only after PipOidc has been told, so the popup stays open while the session
            // login runs.
            finish()
        }
    }

    companion object {
        private const val SESSIONS = "detectedSessions"

        fun createIntent(
            detectedSessions: ArrayList<PipSession>, appearance: Appearance, appSiteLogo: Int?,
            appSiteLogoDark: Int?, appSiteName: String?, context: Context,
        ) = Intent(context, SsoMultipleSessionDialogActivity::class.java)
            .putExtra(SESSIONS, detectedSessions)
            .putBranding(appearance, appSiteName, appSiteLogo, appSiteLogoDark)
    }
}

/** Warns that logging out ends the session of the publisher's other apps too, and passes the answer on. */
internal class SsoLogoutWarningDialogActivity : AppCompatActivity() {
    private val viewModel: SsoLogoutWarningViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { LogoutWarningPopup(viewModel, appearance, intent.getStringExtra(SITE_NAME), logo) }
        lifecycleScope.launch {
            val result = viewModel.result.filterNotNull().first()
            // Only Logout passes true; Dismissed and Cancel pass false, and the wait on IO happens
            // before the popup closes.
            withContext(Dispatchers.IO) { PipOidc.logoutHandler(result == SsoLogoutWarningResult.Logout) }
            finish()
        }
    }

    companion object {
        fun createIntent(activity: Activity, appearance: Appearance, appSiteName: String?, appSiteLogo: Int?, appSiteLogoDark: Int?) =
            Intent(activity, SsoLogoutWarningDialogActivity::class.java)
                .putBranding(appearance, appSiteName, appSiteLogo, appSiteLogoDark)
    }
}
