// Stand-in for the ad SDK the video player uses for its pre-roll ads (the ad network can't be had
// here): it keeps the ad request of the page on screen and counts the ads' impressions.
package stubs.ads

object VideoAdService {
    data class AdRequest(val adUnitId: String, val customTargeting: Map<String, String>, val adSizes: List<String>, val pageType: String)

    var currentRequest: AdRequest? = null
        private set
    var impressions = 0
        private set

    fun setRequest(request: AdRequest?) {
        currentRequest = request
    }

    /** The player's first frame: the request's ad counts as shown. */
    fun onImpression() {
        if (currentRequest != null) impressions++
    }
}
