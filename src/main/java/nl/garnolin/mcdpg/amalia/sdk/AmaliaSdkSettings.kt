package nl.garnolin.mcdpg.amalia.sdk

import java.util.Locale
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/** The host's settings for the SDK. */
class AmaliaSdkSettings(
    val formatLocale: AmaliaSdkLocale,
    val tracking: AmaliaSdkTrackingSettings = AmaliaSdkTrackingSettings(),
    val audioBaseUrl: () -> String,
) {
    /** The locale the SDK's texts and formats follow. */
    val amaliaLocale: Locale get() = Locale(formatLocale.name.lowercase())
}

/** What the SDK's tracking is told about the listener and the host. */
class AmaliaSdkTrackingSettings(
    val isLoggedInProvider: () -> Boolean = { false },
    val trackingProperties: AmaliaTrackingProperties? = null,
)

class AmaliaTrackingProperties(val brandShort: String, val product: String)
