package be.garnolin.privacy.privacygatesdk

import be.garnolin.privacy.privacygatesdk.client.privacyGateClient
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.observability.SdkVersion
import kotlin.coroutines.cancellation.CancellationException

/** The integrator's config from the server: how long the gate may take to show. */
class ConfigService internal constructor(private val integratorId: String, private val metricsService: MetricsService) {
    private var webViewTimeout = 3000L

    internal fun getWebViewTimeout(): Long = webViewTimeout

    /** Loads the config; false (and an error metric) when it can't be had. Cancellation goes on. */
    internal suspend fun fetch(): Boolean = try {
        webViewTimeout = privacyGateClient().getConfig(integratorId, SdkVersion.value).webViewTimeout
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        metricsService.countError(ErrorMessage.FAILED_TO_FETCH_INTEGRATOR_CONFIG)
        false
    }
}
