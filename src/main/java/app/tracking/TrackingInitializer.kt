/*
 * Configures the external tracking library at startup. The option list is built once from two
 * feature flags when the object is first used. initialize passes those options, the platform, the
 * environment, the key and a listener to a new InitConfigHandler. syncConsent later forwards
 * stored consent through InitConfigHandler.INSTANCE.
 */
package app.tracking

import android.content.Context
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitialisationOption
import be.pellatix.tracking.config.Platform
import com.pritefen.extension.isEnvironment
import db.ConsentManager
import config.FeatureFlags
import listener.TrackingResponseListener

object TrackingInitializer {

    /**
     * Fixed when the object initializes, so flag changes after that do not reach initialize.
     */
    private val initOptions: List<InitialisationOption>

    init {
        val featureFlags = FeatureFlags
        val options = mutableListOf<InitialisationOption>()
        // Each enabled flag adds one option, and with neither flag enabled the list is empty.
        if (featureFlags.isEnabled("FEATURE_TRACKING_INIT_OPTION_CLEAR_CACHE", "disabled")) {
            options += InitialisationOption.CLEAR_CACHE
        }
        if (featureFlags.isEnabled("FEATURE_TRACKING_INIT_OPTION_SHIPPED", "disabled")) {
            options += InitialisationOption.SHIPPED
        }
        initOptions = options
    }

    fun initialize(context: Context) {
        // The handler is not kept here. Any environment other than "production" maps to
        // ACCEPTANCE.
        InitConfigHandler(
            context,
            Platform("destentor"),
            if (isEnvironment("production")) Environment.PRODUCTION else Environment.ACCEPTANCE,
            "YOUR_TRACKING_API_KEY",
            TrackingEventListener(),
            initOptions
        )
    }

    fun syncConsent() {
        val consent = ConsentManager.getConsent()
        // Consent is forwarded only when it is non-null and INSTANCE is non-null; otherwise the
        // call does nothing.
        if (consent != null) {
            InitConfigHandler.INSTANCE?.setConsent(consent)
        }
    }

    /**
     * Receives tracking responses and drops them.
     */
    private class TrackingEventListener : TrackingResponseListener {
        override fun onEvent(event: TrackingResponse) {
            // Tracking responses are not handled
        }
    }
}
