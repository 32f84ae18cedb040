/*
 * Wraps the user-profile SDK reached through InitConfigHandler.INSTANCE. initialize builds its
 * config with flag-chosen options and an event callback, then collects the access-token state and
 * re-sends external ids on each emission. Any "dmoi" id the SDK reports is copied into
 * TrackingStore, both from id-update events and after each refresh.
 */
package userprofile

import tracking.TrackingStore
import config.FeatureFlags
import android.content.Context
import app.auth.AuthSessionStore
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.InitialisationOption
import be.pellatix.advertising.userprofile.config.Platform
import com.pritefen.extension.isProductionEnvironment
import db.ConsentManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object UserProfileHandler {
    /**
     * Built once when the object is first used. Each flag adds its option only when enabled, so
     * with both flags off the list is empty.
     */
    private val initOptions: List<InitialisationOption> = buildList {
        if(FeatureFlags.isEnabled("FEATURE_USERPROFILE_INIT_OPTION_CLEAR_CACHE", "disabled"))
            add(InitialisationOption.CLEAR_CACHE)
        if(FeatureFlags.isEnabled("FEATURE_USERPROFILE_INIT_OPTION_SHIPPED", "disabled"))
            add(InitialisationOption.SHIPPED)
    }

    /**
     * Only UserIdsUpdated is acted on; any other event type passes through the when without
     * effect.
     */
    private val eventCallback: (UserProfileSdkEvent) -> Unit = { event ->
        when(event) {
            is UserProfileSdkEvent.UserIdsUpdated -> {
                saveDmoiUserId(event.userIds)
            }
        }
    }

    private fun saveDmoiUserId(userIds: Map<String, String>) {
        // Nothing is written when the map has no "dmoi" key, so an earlier stored value is kept.
        userIds["dmoi"]?.apply {
            TrackingStore.setValue("dmoi", this)
        }
    }

    fun getUserSegments(): Map<String, Set<String>> {
        return InitConfigHandler.INSTANCE.userProfileSDK.userSegmentsManager.segments()
    }

    fun getUserIds(): Map<String, String> {
        return InitConfigHandler.INSTANCE.userProfileSDK.idManager.userIds
    }

    fun initialize(context: Context) {
        InitConfigHandler(
            context,
            Platform("destentor"),
            if ("production".isProductionEnvironment()) Environment.PRODUCTION else Environment.ACCEPTANCE,
            eventCallback,
            initOptions,
        )

        // Re-sync the external user ids every time the session flow emits.
        MainScope().launch {
            // collect keeps running for as long as the flow emits, and each call to initialize
            // starts another collector in a fresh MainScope.
            AuthSessionStore.accessTokenState.collect {
                refreshUserIds(context)
            }
        }
    }

    fun applyConsent() {
        // When there is no current consent, the SDK provider is left unchanged.
        ConsentManager.currentConsent()?.let { consent ->
            InitConfigHandler.INSTANCE.userProfileSDK.consentManager.setProvider(consent)
        }
    }

    fun refreshUserIds(context: Context) {
        val userIds = mutableMapOf<String, String>().apply {
            // pw_id is always sent, as an empty string when there is no consent; gigya_id is added
            // only when the session has a sub.
            put("pw_id", ConsentManager.currentConsent()?.consentId ?: "")

            AuthSessionStore.userInfo?.sub?.let { put("gigya_id", it) }
        }

        InitConfigHandler.INSTANCE.userProfileSDK.idManager.setExternalUserIds(userIds, context)

        // The ids are read back after setting them so that any "dmoi" the SDK now holds is stored.
        InitConfigHandler.INSTANCE.userProfileSDK.idManager.userIds.let { newUserIds ->
            saveDmoiUserId(newUserIds)
        }
    }
}
