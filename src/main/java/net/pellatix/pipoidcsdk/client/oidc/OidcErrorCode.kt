/*
 * Lists error codes for three cases: not logged in, no network, and unknown.
 */
package net.pellatix.pipoidcsdk.client.oidc

enum class OidcErrorCode { NOT_LOGGED_IN, NO_NETWORK, UNKNOWN_ERROR }
