package net.pellatix.pipoidcsdk.client

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult

/** Outcome of the SSO check: the sessions of the publisher's other apps on this device. */
sealed interface CheckSsoResult {
    object NoSessionDetected : CheckSsoResult
    object BackedOff : CheckSsoResult
    class Failure(val exception: Exception) : CheckSsoResult
}

sealed interface SessionsDetected : CheckSsoResult {
    /** One session: the SDK has logged in with it already; [loginResult] is that login. */
    class OneSessionDetected(val session: PipSession, val loginResult: SsoLoginResult) : SessionsDetected
    class MultipleSessionsDetected(val detectedSessions: List<PipSession>) : SessionsDetected
}
