/*
 * Turns games destination interactions into named events with a parameter map and writes each one
 * to the log. Every public method goes through send, using one of three event names kept in the
 * companion object. The parameter keys are fixed strings, so screen info and game detail screen
 * info share their keys, and the detail version adds contentName.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Sends the games destination's interaction events (to the log: no analytics service here). */
class GamesDestinationInteractionTracking {
    fun onScreenInfo(pageType: String, pageCategory: String, pageScreenName: String) =
        send(screenInfo, "pageType" to pageType, "category" to pageCategory, "name" to pageScreenName)

    /**
     * Sends the same event with the same keys as onScreenInfo, passing its arguments straight
     * through.
     */
    fun onBundleScreenInfo(pageType: String, category: String, name: String) = onScreenInfo(pageType, category, name)

    fun onGameDetailScreenInfo(pageType: String, category: String, name: String, contentName: String) =
        send(screenInfo, "pageType" to pageType, "category" to category, "name" to name, "contentName" to contentName)

    fun onPushSubscriptionChange(gameUrn: String, isSubscribed: Boolean) =
        send(pushSubscription, "contentId" to gameUrn, "subscribed" to isSubscribed)

    /**
     * sectionIndex defaults to null and is still put into the map, so the log shows
     * sectionIndex=null rather than leaving the key out.
     */
    fun onTeaserClick(positionItemInList: Int, list: String, type: String, id: String, positionListInPage: Int? = null) =
        send(teaserClick, "itemIndex" to positionItemInList, "list" to list, "teaserType" to type, "contentId" to id,
            "sectionIndex" to positionListInPage)

    /**
     * This overload reports count instead of sectionIndex. A call with four arguments reaches the
     * other overload. A fifth argument of type Int picks this one, because Int is more specific
     * than Int?.
     */
    fun onTeaserClick(position: Int, teaserList: String, teasertType: String, teaserId: String, teaserCount: Int) =
        send(teaserClick, "itemIndex" to position, "list" to teaserList, "teaserType" to teasertType,
            "contentId" to teaserId, "count" to teaserCount)

    /**
     * toMap keeps the last value if a key repeats, but every caller here passes distinct keys. For
     * example, onPushSubscriptionChange("x", true) logs the event name followed by {contentId=x,
     * subscribed=true}.
     */
    private fun send(event: AmaliaInteractionTrackingEventName, vararg parameters: Pair<String, Any?>) =
        log("tracking ${event.name} ${parameters.toMap()}")

    private companion object {
        val screenInfo = AmaliaInteractionTrackingEventName("screen_info")
        val teaserClick = AmaliaInteractionTrackingEventName("teaser_click")
        val pushSubscription = AmaliaInteractionTrackingEventName("push_subscription")
    }
}
