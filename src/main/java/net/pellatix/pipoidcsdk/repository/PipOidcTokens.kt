/*
 * Holds the three OIDC tokens read from storage; any may be null.
 */
package net.pellatix.pipoidcsdk.repository

internal data class PipOidcTokens internal constructor(
    val accessToken: String?,
    val refreshToken: String?,
    val userinfoToken: String?,
)
