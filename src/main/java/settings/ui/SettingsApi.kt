/*
 * Declares the Retrofit calls for settings: a dynamic menu fetched by type path, and the terms of
 * use as HTML.
 */
package settings.ui

import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import retrofit2.http.GET
import retrofit2.http.Path

data class TermOfUse(val html: String)

/** The settings part of the app's server. */
interface SettingsApi {
    @GET("settings/{type}")
    suspend fun dynamicSettings(@Path("type") type: String): ZalbeNorContent

    @GET("settings/termsofuse")
    suspend fun fetchTermOfUse(): TermOfUse
}
