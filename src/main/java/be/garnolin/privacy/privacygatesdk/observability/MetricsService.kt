/*
 * Sends the SDK's error metrics and captures device details once from Build.
 */
package be.garnolin.privacy.privacygatesdk.observability

import android.os.Build
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorType
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient

internal class DeviceInfo(val mobileOsVersion: String, val androidApiLevel: Int, val device: String)

/**
 * Read once, when this file's properties are first initialised; device is the manufacturer and
 * model joined by a space.
 */
internal val deviceInfo = DeviceInfo(Build.VERSION.RELEASE, Build.VERSION.SDK_INT, "${Build.MANUFACTURER} ${Build.MODEL}")

/** Reports the SDK's errors, each as a non-fatal error metric. */
internal class MetricsService(private val metricsClient: MetricsClient) {
    /**
     * Every error is sent as NON_FATAL, and errorDetails defaults to empty.
     */
    fun countError(errorMessage: ErrorMessage, errorDetails: String = "") =
        metricsClient.sendErrorMetric(errorMessage, ErrorType.NON_FATAL, errorDetails)
}
