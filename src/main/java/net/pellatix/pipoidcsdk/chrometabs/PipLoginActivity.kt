/*
 * Runs an OIDC-style login screen. It reads a login URL, a code verifier and an appearance from
 * its launch intent, asks the view model to prepare a custom tab, and reacts in Compose to each
 * state the view model emits. Once the tab is ready, the activity starts it and remembers that it
 * did so. A deep link arriving through onNewIntent goes to the view model. Coming back to the
 * activity after the tab was opened ends it. If custom tabs cannot initialise, an in-app WebView
 * from PipOidc is shown instead.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.MissingWebViewPackageException
import net.pellatix.pipoidcsdk.ui.Appearance

import java.net.URL

internal class PipLoginActivity : AppCompatActivity() {
    private val viewModel: ChromeTabViewModel by viewModels()

    /**
     * Set just before the custom tab is started and cleared in onResume. It lets onResume tell a
     * return from the tab apart from the first resume after onCreate.
     */
    private var mCustomTabsOpened = false

    /**
     * True once a deep link is being handled or the login is complete. onResume uses it to decide
     * whether leaving the tab counts as a cancellation.
     */
    private fun loginIsFinished(chromeTabState: ChromeTabViewState) =
        chromeTabState.state == ChromeTabLoginState.DEEPLINK_HANDLING ||
                chromeTabState.state == ChromeTabLoginState.LOGIN_COMPLETE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed overload, while older versions cast the untyped result. A
        // missing URL extra throws in both branches.
        val loginUrl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(loginUrlKey, URL::class.java)!!
        } else {
            intent.getSerializableExtra(loginUrlKey) as URL
        }

        val codeVerifier = intent.getStringExtra(codeVerifierKey)!!
        supportActionBar?.hide()

        // A missing extra, or one that is not an Appearance, falls back to Appearance.DEFAULT.
        val appearance =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(appearanceKey, Appearance::class.java)
            } else {
                intent.getSerializableExtra(appearanceKey) as? Appearance
            })
                ?: Appearance.DEFAULT

        // Only DARK selects the dark colour resource; every other value uses the light one. The
        // same id goes to both the custom tab and the WebView fallback.
        val backgroundColor = if (appearance == Appearance.DARK) {
            R.color.darkModeLoginBg
        } else {
            R.color.lightModeLoginBg
        }

        setContent {
            val state by viewModel.state.collectAsState()
            when (state.state) {
                ChromeTabLoginState.CHROME_TABS_READY -> {
                    // Keyed on state, so the tab is launched once per distinct state value rather
                    // than on every recomposition.
                    LaunchedEffect(state) {
                        mCustomTabsOpened = true
                        startActivity(state.launchIntent)
                    }
                }
                ChromeTabLoginState.LOGIN_COMPLETE -> {
                    LaunchedEffect(state) {
                        finish()
                    }
                }
                ChromeTabLoginState.LOGIN_CANCELED -> {
                    LaunchedEffect(state) {
                        PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled());
                        finish()
                    }
                }
                ChromeTabLoginState.CHROME_TABS_INIT_ERROR -> {
                    // Custom tabs are unavailable, fall back to an in-app WebView login
                    val webView: WebView = try {
                        PipOidc.buildLoginWebView(
                            this,
                            loginUrl,
                            codeVerifier,
                            resultCallback = { loginResult ->
                                CoroutineScope(Dispatchers.Default).launch {
                                    PipOidc.onCustomTabLoginResult(loginResult)
                                }
                                finish()
                            },
                        )
                    } catch (e: MissingWebViewPackageException) {
                        // With no WebView package available, the exception is wrapped in the
                        // failure result. return@setContent then leaves the composable so nothing
                        // is drawn.
                        PipOidc.onCustomTabLoginResult(LoginResult.Failure.NoCustomTabOrWebViewException(e))
                        finish()
                        return@setContent
                    }

                    (webView.parent as? ViewGroup)?.removeView(webView)

                    WebViewFallbackLogin(
                        this,
                        webView,
                        appearance,
                        backgroundColor,
                    )
                }
                else -> {}
            }
        }

        // Starts preparing the custom tab; the states it emits drive the when branches above.
        viewModel.launchCustomTabs(
            applicationContext,
            targetUrl = loginUrl,
            backgroundColor = backgroundColor
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without data are ignored.
        intent.data?.let {
            viewModel.handleDeepLink(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the custom tab without a finished login counts as a cancellation
        if (mCustomTabsOpened) {
            // The cancellation check runs in a new composition that reads the current state.
            // finish() is still called right after this content is set.
            setContent {
                val state by viewModel.state.collectAsState()

                if (!loginIsFinished(state)) {
                    PipOidc.onCustomTabLoginResult(LoginResult.Failure.LoginCanceled());
                }
            }

            mCustomTabsOpened = false
            finish()
        }
    }

    companion object {
        private const val appearanceKey = "appearance"
        private const val loginUrlKey = "loginUrl"
        private const val codeVerifierKey = "codeVerifier"

        fun createIntent(
            context: Context,
            appearance: Appearance,
            loginUrl: URL,
            codeVerifier: String
        ) = Intent(context, PipLoginActivity::class.java).also {
            // These keys must match the ones read in onCreate; the URL and the Appearance travel
            // as Serializable extras.
            it.putExtra(appearanceKey, appearance)
            it.putExtra(loginUrlKey, loginUrl)
            it.putExtra(codeVerifierKey, codeVerifier)
        }
    }
}
