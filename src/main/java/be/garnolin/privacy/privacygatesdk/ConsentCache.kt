package be.garnolin.privacy.privacygatesdk

import android.content.Context
import be.garnolin.privacy.privacygatesdk.client.privacyGateClient
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import com.google.gson.Gson
import java.util.UUID
import retrofit2.HttpException

/** A consent as the gate's server keeps it: its string and its purposes, each given or refused. */
data class Consent(
    val consentId: String,
    val consentString: String = "",
    val purposes: Map<String, Boolean> = emptyMap(),
    val hasValidConsent: Boolean = false,
)

/** The id this install's consent is kept under at the server; made once and kept. */
internal class ConsentIdResolver(context: Context) {
    private val preferences = context.getSharedPreferences("privacy_gate", Context.MODE_PRIVATE)

    fun getConsentId(): String = preferences.getString("consent_id", null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString("consent_id", it).apply() }
}

/** The consent last fetched from the server, kept in shared preferences. */
internal class ConsentCache(
    context: Context,
    private val consentIdResolver: ConsentIdResolver,
    private val metricsService: MetricsService,
) {
    private val preferences = context.getSharedPreferences("privacy_gate", Context.MODE_PRIVATE)

    fun cachedConsent(): Consent? = try {
        preferences.getString("consent", null)?.let { Gson().fromJson(it, Consent::class.java) }
    } catch (e: Exception) {
        metricsService.countError(ErrorMessage.FAILED_TO_READ_CACHE)
        null
    }

    fun getConsent(consentId: String): Consent =
        cachedConsent()?.takeIf { it.consentId == consentId } ?: Consent(consentId)

    suspend fun refreshConsent(consentId: String): Consent {
        val consent = try {
            privacyGateClient().getConsent(consentId)
        } catch (e: HttpException) {
            metricsService.countError(ErrorMessage.NO_CONSENT_FETCHED_ERROR)
            return Consent(consentId)
        } catch (e: Exception) {
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_ERROR)
            return Consent(consentId)
        }
        store(consent)
        return consent
    }

    /** Nothing given: the consent the app goes on with when none could be had. */
    fun cacheMinimalConsent() = store(Consent(consentIdResolver.getConsentId()))

    private fun store(consent: Consent) {
        if (!preferences.edit().putString("consent", Gson().toJson(consent)).commit()) {
            metricsService.countError(ErrorMessage.FAILED_TO_WRITE_TO_CACHE_LOCAL_STORAGE)
        }
    }
}
