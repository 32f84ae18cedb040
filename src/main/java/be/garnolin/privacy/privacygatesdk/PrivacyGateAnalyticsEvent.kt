/*
 * Serializable analytics event whose name and string-valued privacy fields default to empty.
 */
package be.garnolin.privacy.privacygatesdk

import kotlinx.serialization.Serializable

@Serializable
class PrivacyGateAnalyticsEvent {
    val event: String = ""
    val privacy: Map<String, String> = mapOf()
}
