/*
 * Severity attached to every error metric; only non-fatal exists.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

internal enum class ErrorType {
    NON_FATAL
}
