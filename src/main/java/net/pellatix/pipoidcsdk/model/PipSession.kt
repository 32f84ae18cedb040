package net.pellatix.pipoidcsdk.model

import java.io.Serializable

/** An SSO session of the publisher's account service, known by its id and the user's email. */
data class PipSession(val sessionId: String, val email: String) : Serializable
