// Stand-in for the maker's tracking SDK (be.pellatix.tracking), which no registry serves: it is
// started with its platform, environment, key and options, and keeps the consent, properties and
// events it is given so that a run can read them back. Each kept event is answered to the listener.
package be.pellatix.tracking.config

import android.content.Context
import be.garnolin.privacy.privacygatesdk.Consent
import be.pellatix.tracking.base.model.TrackingResponse
import listener.TrackingResponseListener

class Platform(val name: String)

enum class Environment { PRODUCTION, ACCEPTANCE }

enum class InitialisationOption { CLEAR_CACHE, SHIPPED }

class InitConfigHandler(
    val context: Context,
    val platform: Platform,
    val environment: Environment,
    apiKey: String,
    private val listener: TrackingResponseListener,
    val options: List<InitialisationOption>,
) {
    var consent: Consent? = null
        private set
    val properties = mutableMapOf<String, String>()
    val events = mutableListOf<Pair<String, Map<String, String>>>()

    init {
        INSTANCE = this
    }

    fun setConsent(consent: Consent) {
        this.consent = consent
    }

    fun setProperty(name: String, value: String) {
        synchronized(events) { properties[name] = value }
    }

    fun trackEvent(name: String, params: Map<String, String>) {
        synchronized(events) { events += name to params }
        listener.onEvent(TrackingResponse(name))
    }

    companion object {
        /** The SDK started last; null before it is started. */
        var INSTANCE: InitConfigHandler? = null
            private set
    }
}
