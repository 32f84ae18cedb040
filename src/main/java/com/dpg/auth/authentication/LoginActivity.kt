/*
 * Shows a login screen built in code: the logo from AuthenticationManager's stored provider, an
 * optional skip button and the SDK's login WebView filling the rest. The login result goes through
 * AuthenticationManager.onLoginResult, so it reaches the same shared flows as a custom-tab login,
 * and the screen then closes.
 */
package com.dpg.auth.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.api.RequestInfo

/** The app's login screen: its logo, an optional skip button and the SDK's login WebView. */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Configured here too, so the WebView works even if no AuthenticationManager was built in
        // this process.
        AuthenticationManager.initSdk(applicationContext)
        val darkMode = intent.getBooleanExtra(DARK_MODE, false)
        val webViewHolder = FrameLayout(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            AuthenticationManager.logoProvider?.let { addView(ImageView(context).apply { setImageResource(it.logoResId()) }) }
            if (intent.getBooleanExtra(SKIPPABLE, false)) {
                addView(Button(context).apply {
                    text = intent.getStringExtra(SKIP_LABEL)
                    // Skipping just closes the screen; no login result is produced.
                    setOnClickListener { finish() }
                })
            }
            // Height 0 with weight 1 gives the WebView all space left under the logo and button.
            addView(webViewHolder, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Extras sent with the login: onBoarding true and context "news" give {login_context=news,
        // onboarding=true}; absent ones are left out.
        val extras = listOfNotNull(
            intent.getStringExtra(CONTEXT)?.let { "login_context" to it },
            ("onboarding" to "true").takeIf { intent.getBooleanExtra(ON_BOARDING, false) },
        ).toMap()
        lifecycleScope.launch {
            val webView = PipOidc.getLoginWebView(this@LoginActivity, RequestInfo.Interactive(AuthenticationManager.appearance(darkMode), extras)) {
                // The returned state is dropped; callers learn the outcome from the shared flows.
                AuthenticationManager.onLoginResult(it)
                finish()
            }
            webViewHolder.addView(webView)
        }
    }

    companion object {
        private const val CONTEXT = "extraContext"
        private const val ON_BOARDING = "onBoarding"
        private const val SKIPPABLE = "extraSkippable"
        private const val DARK_MODE = "darkMode"
        private const val SKIP_LABEL = "skipLabel"

        fun createIntent(
            context: Context, extraContext: String?, onBoarding: Boolean, extraSkippAble: Boolean,
            darkMode: Boolean, skipLabel: String,
        ) = Intent(context, LoginActivity::class.java)
            .putExtra(CONTEXT, extraContext).putExtra(ON_BOARDING, onBoarding).putExtra(SKIPPABLE, extraSkippAble)
            .putExtra(DARK_MODE, darkMode).putExtra(SKIP_LABEL, skipLabel)
    }
}
