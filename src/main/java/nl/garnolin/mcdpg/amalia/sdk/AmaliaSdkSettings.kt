package nl.garnolin.mcdpg.amalia.sdk

import java.util.Locale
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/** The host's settings for the SDK. */
class AmaliaSdkSettings(val formatLocale: AmaliaSdkLocale, val audioBaseUrl: () -> String) {
    /** The locale the SDK's texts and formats follow. */
    val amaliaLocale: Locale get() = Locale(formatLocale.name.lowercase())
}
