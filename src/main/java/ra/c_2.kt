/*
 * Declares a ViewModel that holds the video playlist use case.
 */
package ra

import androidx.lifecycle.ViewModel
import video.VideoPlaylistUseCase

class c_2(val videoPlaylistUseCase: VideoPlaylistUseCase) : ViewModel()
