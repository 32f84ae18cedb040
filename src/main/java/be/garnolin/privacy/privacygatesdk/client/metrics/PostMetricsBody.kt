package be.garnolin.privacy.privacygatesdk.client.metrics

/** One error metric as the metrics endpoint takes it. */
internal class PostMetricsBody(
    val errorMessage: String,
    val errorDetails: String,
    val errorType: ErrorType,
    val integratorId: String,
    val sdkVersion: String,
    val mobileOsVersion: String,
    val androidApiLevel: Int,
    val device: String,
)
