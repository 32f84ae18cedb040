/*
 * Models the three outcomes of a session check; the logged-in and expired cases carry possibly
 * null userinfo.
 */
package net.pellatix.pipoidcsdk.model

import java.util.Date

sealed interface CheckSessionResult {
    data class LoggedIn(val lastKnowUserinfo: Userinfo?) : CheckSessionResult
    data class Expired(val expiredSince: Date, val lastKnowUserinfo: Userinfo?) : CheckSessionResult
    data object LoggedOut : CheckSessionResult
}
