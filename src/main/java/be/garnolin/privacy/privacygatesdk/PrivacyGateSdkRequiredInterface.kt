/*
 * Callback through which analytics events are delivered as a name plus a string key-value body.
 */
package be.garnolin.privacy.privacygatesdk

public interface PrivacyGateSdkRequiredInterface {
    public fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>)
}
