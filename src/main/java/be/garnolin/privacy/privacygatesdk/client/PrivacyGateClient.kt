/*
 * Describes the gate server's two GET endpoints for Retrofit and builds a client for them.
 */
package be.garnolin.privacy.privacygatesdk.client

import be.garnolin.privacy.privacygatesdk.Consent
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Gson fills webViewTimeout from the config response.
 */
internal class IntegratorConfig(val webViewTimeout: Long)

/** The server's consent and config endpoints. */
internal interface PrivacyGateClientAdapter {
    @GET("/api/consent/{consentId}")
    suspend fun getConsent(@Path("consentId") consentId: String): Consent

    @GET("/api/config/{integratorId}")
    suspend fun getConfig(@Path("integratorId") integratorId: String, @Query("sdkVersion") sdkVersion: String): IntegratorConfig
}

/**
 * A new Retrofit client is built on every call and reads baseUrl at that moment, so a changed
 * override applies to later calls.
 */
internal fun privacyGateClient(): PrivacyGateClientAdapter = Retrofit.Builder()
    .baseUrl(PrivacyGateSdk.baseUrl)
    .addConverterFactory(GsonConverterFactory.create())
    .build().create(PrivacyGateClientAdapter::class.java)
