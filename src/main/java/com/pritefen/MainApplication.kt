package com.pritefen

import android.app.Activity
import android.app.Application
import analytics.Analytics2
import app.tracking.TrackingInitializer
import app.tracking.TrackingStarter
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import db.ConsentManager
import db.ConsentPurpose
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import userprofile.UserProfileHandler
import app.analytics.AnalyticsTracker
import app.auth.AuthenticationService
import app.di.AppServicesModule
import com.google.firebase.FirebaseApp
import com.pritefen.mcdpg.MCDPGSetup
import app.injection.AppComponent
import app.injection.AppComponentBase
import app.survey.SurveyManager
import com.pritefen.mcdpg.TagPushHandler
import com.pritefen.mcdpg.TemptationAuthProvider
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject

class MainApplication : Application(), GeneratedComponentManagerHolder {

    @Inject
    lateinit var mcdpgManager: TemptationAuthProvider

    @Inject
    lateinit var mcdpgClient: TagPushHandler

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var surveyManager: SurveyManager

    /** The dependency graph, built on first use, as Hilt's application base does. */
    private val componentManager = ApplicationComponentManager {
        AppComponent.create().appModule(ApplicationContextModule(this)).build()
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        (generatedComponent() as AppComponentBase).injectApplication(this)
        super.onCreate()
        // Push token and installation id (app info) come from Firebase, set up from res/values/menu_firebase.xml.
        FirebaseApp.initializeApp(this)
        // The SDK asks the app's paywall gate whether an item may play; game links go through the app's deeplinks.
        MCDPGSetup().setup(this, mcdpgManager, AppServicesModule.provideDeeplinkHandler(AppServicesModule.provideDeeplinkUseCase()))
    }

    private var trackingStarted = false

    /**
     * At the first MainActivity: the consent gate collects consent (shown when none is kept), then
     * tracking, comScore and the user profile start, only with the user's consent to analytics.
     */
    fun startTracking(activity: Activity) {
        if (trackingStarted) return
        trackingStarted = true
        PrivacyGateSdk.init(this, "destentor", "nl", object : PrivacyGateSdkRequiredInterface {
            override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) =
                Analytics2.trackEvent(eventName, eventBody)
        })
        MainScope().launch {
            PrivacyGateSdk.collectConsent(activity)
            if (!ConsentManager.hasConsent(ConsentPurpose.ANALYTICS)) return@launch
            TrackingInitializer.initialize(this@MainApplication)
            TrackingInitializer.syncConsent()
            UserProfileHandler.initialize(this@MainApplication)
            UserProfileHandler.applyConsent()
            val trackingStarter = TrackingStarter(this@MainApplication)
            trackingStarter.initializeTracking()
            trackingStarter.enableTracking()
        }
    }

    private val authenticationService by lazy { AuthenticationService(this) }

    fun authenticationService(): AuthenticationService = authenticationService
}
