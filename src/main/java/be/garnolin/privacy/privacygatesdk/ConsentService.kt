/*
 * Shows the privacy gate web view and suspends the caller until consent has been refreshed
 * afterwards. collectConsent skips the gate when cached consent for the resolved consent id is
 * already valid, while resurface always opens it. On close, WebViewActivity invokes
 * refreshConsent, which reloads consent in the background, caches a minimal fallback if the result
 * is invalid, and then resumes the suspended caller.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConsentService(
    private val integratorId: String,
    private val language: String?,
    private val consentCache: ConsentCache,
    private val consentIdResolver: ConsentIdResolver,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
) {

    /**
     * Logs any exception thrown inside the refresh coroutine launched by refreshConsent.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("PRIVACY_GATE_SDK", "failed to refresh consent", exception)
    }

    suspend fun collectConsent(activity: Activity) {
        val consent = consentCache.getConsent(consentIdResolver.getConsentId())
        // Returns at once when cached consent is valid, so the gate opens only for missing or
        // invalid consent.
        if (consent.hasValidConsent) return
        openPrivacyGate(
            false,
            activity,
            language,
        )
    }

    /**
     * Opens the gate flagged as resurfaced, whatever the current consent state.
     */
    suspend fun resurface(activity: Activity) {
        openPrivacyGate(
            true,
            activity,
            language,
        )
    }

    // Suspends until the privacy gate has been closed and the consent has been refreshed.
    private suspend fun openPrivacyGate(
        isResurfaced: Boolean,
        activity: Activity,
        language: String?,
    ) = suspendCoroutine<Unit> { getConsentCoroutine ->
        WebViewActivity.start(
            consentIdResolver.getConsentId(),
            integratorId,
            isResurfaced,
            { refreshConsent(getConsentCoroutine) },
            configService,
            activity,
            language,
            privacyGateSdkRequiredInterface,
        )
    }

    private fun refreshConsent(getConsentCoroutine: Continuation<Unit>) {
        // A new scope on Dispatchers.Default lets the close callback return at once, while the
        // caller stays suspended until resume.
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            val result = consentCache.refreshConsent(consentIdResolver.getConsentId())
            if (!result.hasValidConsent) {
                metricsService.countError(ErrorMessage.REFRESHED_CONSENT_IS_INVALID_ERROR)
                // An invalid refreshed consent is counted as an error and replaced by caching
                // minimal consent.
                consentCache.cacheMinimalConsent()
            }
            getConsentCoroutine.resume(Unit)
        }
    }
}
