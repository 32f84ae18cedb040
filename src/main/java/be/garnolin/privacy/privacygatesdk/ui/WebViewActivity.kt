/*
 * Hosts the privacy gate page in a WebView and reports back when it ends. `start` stores its
 * arguments in companion fields and then launches the activity. `onCreate` reads those fields,
 * builds the view through WebViewFactory with callbacks for close, shown and analytics events, and
 * starts a timeout. If the shown signal has not set `pgShown` when the timeout expires, a timeout
 * error is counted and the activity closes. Every exit goes through `onWebViewDone`, which
 * finishes the activity and then runs the stored finish callback.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebViewActivity : AppCompatActivity() {

    /**
     * Written by `onPgShown` from the page callbacks and read by the timeout coroutine on Default;
     * volatile makes the write visible across threads.
     */
    @Volatile
    private var pgShown = false

    /**
     * The Intent built in `start` carries no extras, so all state reaches `onCreate` through these
     * fields. They outlive each activity instance, and every `start` call overwrites them.
     */
    companion object {
        private var onPrivacyGateFinished: () -> Unit = {}
        private var consentId: String = ""
        private var integratorId: String = ""
        private var language: String? = ""
        /**
         * Milliseconds passed to `delay`; this default applies until `start` replaces it with the
         * configured value.
         */
        private var privacyGateTimeout: Long = 3000
        internal var privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface? = null
        /**
         * When null, the timeout error is not counted, but the activity still closes.
         */
        internal var metricsService: MetricsService? = null
        private var isResurface = false

        fun start(
            consentId: String,
            integratorId: String,
            isResurfaced: Boolean,
            onPrivacyGateFinished: () -> Unit,
            configService: ConfigService,
            activity: Activity,
            language: String?,
            privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface
        ) {
            this.consentId = consentId
            this.integratorId = integratorId
            this.language = language
            this.isResurface = isResurfaced
            this.privacyGateTimeout = configService.getWebViewTimeout()
            this.onPrivacyGateFinished = onPrivacyGateFinished
            this.privacyGateSdkRequiredInterface = privacyGateSdkRequiredInterface
            val intent = Intent(activity, WebViewActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Tablets may rotate freely; phones are locked to portrait.
     */
    private fun calculateOrientation() = if (isTablet(this)) {
        SCREEN_ORIENTATION_FULL_SENSOR
    } else {
        SCREEN_ORIENTATION_PORTRAIT
    }

    private fun closeActivityIfPrivacyGateCanNotBeLoaded() {
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                // If the activity is destroyed first, `lifecycleScope` cancels this wait and the
                // shown check never runs.
                delay(privacyGateTimeout)
                if (!pgShown) {
                    metricsService?.countError(ErrorMessage.TIMEOUT_LOADING_PRIVACY_GATE)
                    onWebViewDone()
                }
            } catch (e: Exception) {
                Log.w(
                    "PRIVACY_GATE_SDK",
                    "Error in closing webview after timeout"
                )
            }
        }
    }

    /**
     * Parses as `(screenLayout and mask) >= LARGE`, because infix `and` binds tighter than `>=`; a
     * large or xlarge layout counts as a tablet.
     */
    private fun isTablet(context: Context) =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    internal fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        // Runs the integrator callback on Default rather than the calling thread; nothing runs if
        // the lifecycle scope is already cancelled.
        lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            try {
                // A null interface skips delivery, and a throwing callback is logged instead of
                // reaching `exceptionHandler`.
                privacyGateSdkRequiredInterface?.onAnalyticsEvent(eventName, eventBody)
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Error sending analyticsEvent to platform")
            }
        }
    }

    internal fun onPgShown() {
        pgShown = true
    }

    /**
     * The shared exit for the close signal, timeout, back press and missing setup. It finishes
     * first and then notifies the integrator.
     */
    internal fun onWebViewDone() {
        finish()
        onPrivacyGateFinished()
    }

    override fun onBackPressed() {
        // Back is ignored unless the gate was resurfaced, so a first-time gate cannot be dismissed
        // this way.
        if (isResurface) {
            super.onBackPressed()
            onWebViewDone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty `integratorId` means `start` has not filled the companion in this process, so
        // the activity exits before building a view.
        if (integratorId.isEmpty()) {
            onWebViewDone()
            return
        }
        val view = WebViewFactory.createWebView(
            this,
            consentId,
            integratorId,
            isResurface,
            language,
            this::onWebViewDone,
            this::onPgShown,
            this::onAnalyticsEvent
        )
        this.requestedOrientation = calculateOrientation()

        // The timeout counts from `onCreate`, before the content is even set.
        closeActivityIfPrivacyGateCanNotBeLoaded()

        setContentView(view)
    }
}
