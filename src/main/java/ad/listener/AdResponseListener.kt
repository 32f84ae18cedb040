package ad.listener

/** What the host of an ad hears from its player: the ad loaded, or could not be had. */
interface AdResponseListener {
    fun onAdLoaded()

    fun onAdFailed(message: String)
}
