/*
 * Declares a ViewModel holding the environment and app services it is constructed with.
 */
package vc

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.auth.AuthenticationService
import app.bookmarkstate.BookmarkState
import app.device.DeviceInfo
import app.navigation.Navigator
import app.push.detail.PushPermissionManager
import com.pritefen.mcdpg.EnvironmentHolder
import com.pritefen.mcdpg.TemptationAuthProvider
import readlater.articles.compose.ReadLaterRepository

/**
 * The class has no body: it exposes each of its nine constructor values as a public property, and
 * being a ViewModel, its owner's ViewModelStore keeps it across configuration changes.
 */
class a_2(val environment: EnvironmentHolder.Environment, val bookmarkState: BookmarkState, val readLaterRepository: ReadLaterRepository, val navigator: Navigator, val authenticationService: AuthenticationService, val temptationAuthProvider: TemptationAuthProvider, val analyticsTracker: AnalyticsTracker, val deviceInfo: DeviceInfo, val pushPermissionManager: PushPermissionManager) : ViewModel()
