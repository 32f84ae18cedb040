/*
 * Starts the comScore Analytics SDK with one publisher client, secure transmission and a
 * persistent ns_site label, and can also tag it with a shortened hash of the advertising ID.
 * nbIdfa reads that ID on the IO dispatcher, and its result is meant to be passed to
 * startWithAdvertisementId; start skips the ID label.
 */
package comscore

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.pritefen.extension.toHashedString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ComScoreAnalytics(private val context: Context) {
    open suspend fun nbIdfa(): String? {
        return withContext(Dispatchers.IO) {
            // Returns null when the ID is null; otherwise it keeps the first 16 characters of the
            // hash.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id?.toHashedString()?.substring(0, 16)
        }
    }

    open fun start() {
        startWithAdvertisementId(advertisementId = null)
    }

    open fun startWithAdvertisementId(advertisementId: String?) {
        val publisherConfiguration = PublisherConfiguration.Builder()
            .publisherId("11464450")
            .secureTransmission(true)
            .httpRedirectCaching(false)
            .build()
        Analytics.getConfiguration().addClient(publisherConfiguration)
        Analytics.getConfiguration().setPersistentLabel("ns_site", "total")

        if (advertisementId != null) {
            Analytics.getConfiguration().setPersistentLabel("nb_idfa", advertisementId)
        }

        Analytics.start(context)
    }

}
