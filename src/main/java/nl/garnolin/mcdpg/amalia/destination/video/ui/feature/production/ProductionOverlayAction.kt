package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

/**
 * Defines user interactions within the production overlay.
 */
public sealed interface ProductionOverlayAction {
    /**
     * Called when the video first frame is loaded by the video state.
     */
    public data object VideoFirstFrameLoaded : ProductionOverlayAction

    /**
     * Called when the user clicks the refresh button provided on the production overlay.
     */
    public data object Refresh : ProductionOverlayAction

    /**
     * Called when the user clicks the close button.
     */
    public data object Close : ProductionOverlayAction

    /** Called when the user clicks the share button. See [ShareProduction.url] for the url of the production. */
    public data class ShareProduction(
        val url: String,
    ) : ProductionOverlayAction

    /** Called when the player switches from muted to unmuted or vice versa. */
    public data class ToggleVolume(
        val isMuted: Boolean,
    ) : ProductionOverlayAction

    /**
     * Called when the player has finished playing the production.
     */
    public data object VideoCompleted : ProductionOverlayAction
}
