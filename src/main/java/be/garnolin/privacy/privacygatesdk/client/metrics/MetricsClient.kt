/*
 * Sends SDK error reports to the backend through Retrofit. Each instance builds one adapter, using
 * `PrivacyGateSdk.baseUrlOverride` when it is non-null. `sendErrorMetric` fires a POST in the
 * background that bundles the error string, details and type with the integrator id, SDK version
 * and device info. The call returns at once, and a failed send is only logged.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

import android.util.Log
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.SdkVersion
import be.garnolin.privacy.privacygatesdk.observability.deviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class MetricsClient(private val integratorId: String) {
    /**
     * A non-null override replaces the default host for every request from this client.
     */
    private val baseUrl = PrivacyGateSdk.baseUrlOverride ?: "https://privacy-gate.example"

    private val metricsClientAdapter =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient().newBuilder().build()
            )
            .build().create(MetricsClientAdapter::class.java)

    internal fun sendErrorMetric(errorMessage: ErrorMessage, errorType: ErrorType, errorDetails: String) {
        // A fresh scope per call is tied to no lifecycle, so the POST keeps running after the
        // caller is gone; `exceptionHandler` receives anything that escapes the try.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            try {
                // The argument order must match `PostMetricsBody`'s constructor: message string,
                // details, type, integrator id, SDK version, OS version, API level, device.
                metricsClientAdapter.sendMetrics(
                    PostMetricsBody(errorMessage.value,
                        errorDetails,
                        errorType,
                        integratorId,
                        SdkVersion.value,
                        deviceInfo.mobileOsVersion,
                        deviceInfo.androidApiLevel,
                        deviceInfo.device))
            } catch (e: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Sending error metrics failed", e)
            }
        }
    }
}
