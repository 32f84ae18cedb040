/*
 * Holds the SDK version string that MetricsClient sends with each metric.
 */
package be.garnolin.privacy.privacygatesdk.observability

internal object SdkVersion {
    internal const val value = "1.2.6"
}
