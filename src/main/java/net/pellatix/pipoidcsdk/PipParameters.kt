package net.pellatix.pipoidcsdk

/** Parameter values the SDK sends to the OIDC server. */
object PipParameters {
    enum class SdkLoginType(val value: String) { WEBVIEW("webview"), CUSTOM_TAB("custom_tab") }

    /** The login redirect goes to the app's own scheme, named after the client id. */
    fun redirectUri(clientId: String) = "$clientId://callback"
}
