/*
 * Supplies a ready-made content state built from placeholder text and preview grid data, and adds
 * an extension property that reads the refreshing flag from any page state.
 */
@file:JvmName("VideoPlaylistPageStateKt")

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoGridListData

/**
 * Holds a single preview section with the PLAY mountpoint and MID_FORM wall type, and leaves
 * isRefreshing at its default of false.
 */
internal val PreviewVideoPlaylistPageContentState: VideoPlaylistPageState.Content = VideoPlaylistPageState.Content(
        pageData = AmaliaVideoPageData(
            title = AmaliaLoremIpsum.short,
            sections = persistentListOf(
                previewVideoGridListData
            )
        ),
        pageConfig = AmaliaVideoPageConfig(
            mountpoint = AmaliaVideoMountpoint.PLAY,
            wallType = AmaliaVideoWallType.MID_FORM,
        )
    )

/**
 * Loading yields false, so callers can read the refresh status without checking the state type
 * first.
 */
internal val VideoPlaylistPageState.isRefreshing: Boolean
    get() {
        // In the Content branch, isRefreshing resolves to the data class member through the smart
        // cast, because members take precedence over extensions, so the getter does not call
        // itself.
        return when (this) {
            is VideoPlaylistPageState.Content -> isRefreshing
            else -> false
        }
    }
