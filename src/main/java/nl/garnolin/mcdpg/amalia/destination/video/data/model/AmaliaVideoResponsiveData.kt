/*
 * Carries one video tile's fields and copies them unchanged into either the bar or the square tile
 * model.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

data class AmaliaVideoResponsiveData(
    val id: String,
    val isPlaying: Boolean = false,
    val title: String,
    val duration: String,
    val imageUrl: String,
    val authMarkerType: AmaliaVideoAuthType = AmaliaVideoAuthType.None,
    val link: AmaliaVideoNavLink,
    val teaserMetaData: AmaliaVideoTeaserMetaData,
) : AmaliaVideoTileComponent {
    /**
     * Arguments go by position, so reordering AmaliaVideoBarData's parameters would silently swap
     * same-typed strings such as title and duration.
     */
    fun toVideoBarData(): AmaliaVideoBarData =
        AmaliaVideoBarData(
            id,
            title,
            duration,
            imageUrl,
            isPlaying,
            link,
            teaserMetaData,
            authMarkerType,
        )

    /**
     * Named arguments keep this copy correct even if the square model's parameters are reordered.
     */
    fun toVideoSquareData(): AmaliaVideoSquareData =
        AmaliaVideoSquareData(
            id = id,
            title = title,
            duration = duration,
            imageUrl = imageUrl,
            isPlaying = isPlaying,
            link = link,
            teaserMetaData = teaserMetaData,
            authMarkerType = authMarkerType,
        )

}
