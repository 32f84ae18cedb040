package comscore

class ComScoreInitializer(private val comScoreAnalytics: ComScoreAnalytics) {

    /**
     * Any exception while reading the id or starting falls back to start() without the nb_idfa
     * label.
     */
    suspend fun init() {
        runCatching {
            val nbIdfa = comScoreAnalytics.nbIdfa()
            nbIdfa?.let {
                comScoreAnalytics.startWithAdvertisementId(it)
            }
        }.onFailure {
            it.printStackTrace()
            comScoreAnalytics.start()
        }
    }
}
