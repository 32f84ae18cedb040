/*
 * Holds a login request's options in two kinds. Interactive may carry an appearance and extra
 * query parameters, while NonInteractive carries only parameters and always has a null appearance.
 */
package net.pellatix.pipoidcsdk.api

import net.pellatix.pipoidcsdk.ui.Appearance

/** Options of a login request. */
sealed class RequestInfo(
    val appearance: Appearance?,
    val additionalQueryParameters: Map<String, String>?,
) {
    class Interactive(appearance: Appearance? = null, additionalQueryParameters: Map<String, String>? = null) :
        RequestInfo(appearance, additionalQueryParameters)

    class NonInteractive(additionalQueryParameters: Map<String, String>? = null) :
        RequestInfo(null, additionalQueryParameters)
}
