package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.content.Context
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity

/**
 * The SDK's public entry: set up once with the integrator's id, then collect consent at the start.
 * The consent that the gate collected is read back with [getConsent].
 */
object PrivacyGateSdk {
    /** Where the SDK's server is reached instead of its own host (a setting; tests point it at the stand-in). */
    var baseUrlOverride: String? = null

    internal val baseUrl: String get() = baseUrlOverride ?: "https://privacy-gate.example"

    private lateinit var consentCache: ConsentCache
    private lateinit var configService: ConfigService
    private lateinit var consentService: ConsentService

    fun init(
        context: Context,
        integratorId: String,
        language: String?,
        privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
    ) {
        val metricsService = MetricsService(MetricsClient(integratorId))
        val consentIdResolver = ConsentIdResolver(context.applicationContext)
        consentCache = ConsentCache(context.applicationContext, consentIdResolver, metricsService)
        configService = ConfigService(integratorId, metricsService)
        WebViewActivity.metricsService = metricsService
        consentService = ConsentService(
            integratorId, language, consentCache, consentIdResolver, configService, metricsService,
            privacyGateSdkRequiredInterface,
        )
    }

    /**
     * Shows the gate when no valid consent is cached and returns once it is closed. Without the
     * integrator's config the gate can't be shown, and the consent stays as it was.
     */
    suspend fun collectConsent(activity: Activity) {
        if (configService.fetch()) consentService.collectConsent(activity)
    }

    /** The consent cached on this device, or null before any was collected. */
    fun getConsent(): Consent? = consentCache.cachedConsent()
}
