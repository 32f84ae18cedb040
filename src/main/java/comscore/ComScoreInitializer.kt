/*
 * Starts comScore with the hashed advertising ID when one is returned, and without it otherwise.
 * Any failure is printed, and then start is called without the ID.
 */
package comscore

class ComScoreInitializer(private val comScoreAnalytics: ComScoreAnalytics) {

    suspend fun init() {
        runCatching {
            val nbIdfa = comScoreAnalytics.nbIdfa()
            if (nbIdfa != null) {
                comScoreAnalytics.startWithAdvertisementId(nbIdfa)
            } else {
                comScoreAnalytics.start()
            }
        }.onFailure {
            it.printStackTrace()
            comScoreAnalytics.start()
        }
    }
}
