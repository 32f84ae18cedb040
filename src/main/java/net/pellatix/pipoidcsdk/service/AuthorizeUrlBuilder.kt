/*
 * Collects the login's options through chained setters, then builds the URL query in a fixed
 * order. The standard PKCE and client parameters come first, then prompt and appearance when set,
 * then any additional parameters whose key is not taken yet. Only values are URL-encoded, and the
 * base's trailing slashes are trimmed before "/authorize" is added.
 */
package net.pellatix.pipoidcsdk.service

import java.net.URL
import java.net.URLEncoder
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.util.AppSetIdProvider

/** Builds the /authorize URL of a PKCE (S256) code login. */
class AuthorizeUrlBuilder(
    private val baseUrl: String,
    private val clientId: String,
    private val pkceChallenge: String,
    private val sdkLoginType: PipParameters.SdkLoginType,
    private val appSetIdProvider: AppSetIdProvider,
) {
    /**
     * Defaults to an interactive login; false adds prompt=none.
     */
    private var interactive = true
    private var appearance: Appearance? = null
    private var additional: Map<String, String> = emptyMap()

    fun interactive(interactive: Boolean) = apply { this.interactive = interactive }
    fun appearance(appearance: Appearance) = apply { this.appearance = appearance }
    fun additionalQueryParameters(params: Map<String, String>) = apply { additional = params }

    fun build(): URL {
        // linkedMapOf keeps insertion order, so the query lists these parameters in this order.
        val params = linkedMapOf(
            "client_id" to clientId,
            "response_type" to "code",
            "scope" to "openid profile email",
            "redirect_uri" to PipParameters.redirectUri(clientId),
            "code_challenge" to pkceChallenge,
            "code_challenge_method" to "S256",
            "sdk_login_type" to sdkLoginType.value,
            "app_set_id" to appSetIdProvider.appSetId,
        )
        if (!interactive) params["prompt"] = "none"
        // The enum name is lowercased, for example DARK becomes "dark".
        appearance?.let { params["appearance"] = it.name.lowercase() }
        // Additional parameters come last and do not replace the standard ones.
        additional.forEach { (k, v) -> params.putIfAbsent(k, v) }
        // Keys go in unencoded; values are encoded, so the scope becomes "openid+profile+email".
        val query = params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        return URL("${baseUrl.trimEnd('/')}/authorize?$query")
    }
}
