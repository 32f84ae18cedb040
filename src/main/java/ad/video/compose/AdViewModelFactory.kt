/*
 * Maps each part of one native ad to the view model that draws it, choosing by the part's subtype.
 * One factory holds a VideoState, a LeadformState and a FieldValidator, and hands those same
 * instances to every view model it builds, so the video, countdown, play/pause and mute models
 * share one video state. The lead form, input, checkbox and validation label models share one form
 * state and validator in the same way. The DSA and lead form models get callbacks back into
 * create, so their nested content and pages are built later through the same factory and share the
 * same state.
 */
package ad.video.compose

import ad.listener.AdResponseListener
import ad.video.player.VideoState
import androidx.lifecycle.Lifecycle
import be.pellatix.advertising.banner.xandr.model.NativeAd
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import event.LeadformEventListener
import leadform.LeadformState
import validation.FieldValidator

/**
 * Picks the view model for each part of one native ad. The ad's parts share its video state, lead
 * form state and field validator.
 */
class AdViewModelFactory(
    private val ad: NativeAd,
    private val adResponseListener: AdResponseListener,
    private val leadformEventListener: LeadformEventListener,
    private val lifecycle: Lifecycle,
    private val clickHandler: suspend (id: Int?) -> Unit,
) {
    /**
     * Created once per factory and passed to VideoView, VideoCountdownModel, VideoPlayPauseView
     * and VideoMuteViewModel.
     */
    val videoState = VideoState()
    internal val leadformState = LeadformState()
    val fieldValidator = FieldValidator()

    /**
     * The when has no else branch, so the compiler requires a branch for every NativeAdModel
     * subtype. For Leadform, page 0 yields create(pages[0]) paired with pages[0], and an index
     * outside pages throws. An input named "email" gets the tag "leadform_input_email".
     */
    fun create(part: NativeAdModel): BaseAdViewModel = when (part) {
        is NativeAdModel.Default -> DefaultViewModel(part)
        is NativeAdModel.HeaderText -> HeaderTextViewModel(part, part.text)
        is NativeAdModel.Label -> TextViewModel(part, part.text)
        is NativeAdModel.RichLabel -> TextViewModel(part, part.text)
        is NativeAdModel.ValidationLabel -> ValidationLabelViewModel(part, fieldValidator)
        is NativeAdModel.VideoCountdown -> VideoCountdownModel(part, videoState)
        is NativeAdModel.Image -> ImageViewModel(part, part.url, null)
        is NativeAdModel.DSA -> DsaViewModel(part, clickHandler, ad.privacyLink, ad.dsa) { create(part.content) }
        is NativeAdModel.Video ->
            VideoView(part, adResponseListener, videoState, part.adTag, part.autoplay, part.muted, lifecycle)
        is NativeAdModel.VideoPlayPause -> VideoPlayPauseView(part, videoState, "video_play_pause")
        is NativeAdModel.VideoMute -> VideoMuteViewModel(part, videoState, "video_mute")
        is NativeAdModel.Leadform ->
            LeadformViewModel(part, leadformState, leadformEventListener, fieldValidator, "leadform") { page ->
                create(part.pages[page]) to part.pages[page]
            }
        is NativeAdModel.LeadformInput ->
            LeadformInputViewModel(part, leadformState, fieldValidator, part.placeholder, part.name, "leadform_input_${part.name}")
        is NativeAdModel.LeadformCheckbox ->
            LeadformCheckboxViewModel(part, leadformState, fieldValidator, part.checked, part.name, "leadform_checkbox_${part.name}")
    }
}
