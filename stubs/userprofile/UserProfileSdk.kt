// Stand-in for the maker's user-profile SDK (be.pellatix.advertising.userprofile), which no registry
// serves: started with its platform, environment and options, it makes this install's own id
// ("dmoi"), keeps the external ids and the consent it is given and reports the ids on each change.
// Segments come from the ad profile service, which can't be had here: the stand-in holds none.
package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.garnolin.privacy.privacygatesdk.Consent
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import java.util.UUID

class Platform(val name: String)

enum class Environment { PRODUCTION, ACCEPTANCE }

enum class InitialisationOption { CLEAR_CACHE, SHIPPED }

class InitConfigHandler(
    val context: Context,
    val platform: Platform,
    val environment: Environment,
    eventCallback: (UserProfileSdkEvent) -> Unit,
    val options: List<InitialisationOption>,
) {
    val userProfileSDK = UserProfileSdk(context, eventCallback)

    init {
        INSTANCE = this
    }

    companion object {
        lateinit var INSTANCE: InitConfigHandler
            private set

        /** Whether the SDK was started in this process. */
        val isStarted: Boolean get() = ::INSTANCE.isInitialized
    }
}

class UserProfileSdk(context: Context, eventCallback: (UserProfileSdkEvent) -> Unit) {
    val userSegmentsManager = UserSegmentsManager()
    val idManager = IdManager(context, eventCallback)
    val consentManager = ConsentManager()
}

class UserSegmentsManager {
    fun segments(): Map<String, Set<String>> = emptyMap()
}

class IdManager(context: Context, private val eventCallback: (UserProfileSdkEvent) -> Unit) {
    private val ownId = context.getSharedPreferences("userprofile", Context.MODE_PRIVATE).let { prefs ->
        prefs.getString("dmoi", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("dmoi", it).apply() }
    }
    private val externalIds = mutableMapOf<String, String>()

    val userIds: Map<String, String> get() = externalIds + ("dmoi" to ownId)

    fun setExternalUserIds(userIds: Map<String, String>, context: Context) {
        externalIds.clear()
        externalIds.putAll(userIds)
        eventCallback(UserProfileSdkEvent.UserIdsUpdated(this.userIds))
    }
}

class ConsentManager {
    var provider: Consent? = null
        private set

    fun setProvider(consent: Consent) {
        provider = consent
    }
}
