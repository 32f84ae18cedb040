package db

import be.garnolin.privacy.privacygatesdk.Consent
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk

/** What a consent is asked for; the gate's page gives or refuses each. */
enum class ConsentPurpose {
    ANALYTICS,
    MARKETING,
}

/** The consent that the user gave in the privacy gate, as the gate's SDK keeps it. */
object ConsentManager {
    /** The given consent, or null when none was given yet. */
    fun currentConsent(): Consent? = PrivacyGateSdk.getConsent()?.takeIf { it.hasValidConsent }

    fun getConsent(): Consent? = currentConsent()

    fun getConsentString(): String = currentConsent()?.consentString.orEmpty()

    fun hasConsent(purpose: ConsentPurpose): Boolean = currentConsent()?.purposes?.get(purpose.name) == true
}
