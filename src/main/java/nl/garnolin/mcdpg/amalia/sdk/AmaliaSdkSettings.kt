package nl.garnolin.mcdpg.amalia.sdk

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/** The host's settings for the SDK. */
class AmaliaSdkSettings(val formatLocale: AmaliaSdkLocale, val audioBaseUrl: () -> String)
