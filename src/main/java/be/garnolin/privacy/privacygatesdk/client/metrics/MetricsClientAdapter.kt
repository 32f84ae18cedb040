/*
 * Declares the single suspend POST that MetricsClient calls with the metrics body.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

import retrofit2.http.Body
import retrofit2.http.POST

internal interface MetricsClientAdapter {
    @POST("/api/metrics")
    suspend fun sendMetrics(@Body metrics: PostMetricsBody)
}
