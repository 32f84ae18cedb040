/*
 * Declares a ViewModel that holds the recommendation use case, the recommendation source and the
 * bookmark manager as public properties.
 */
package pa

import androidx.lifecycle.ViewModel
import app.bookmarks.BookmarkManager
import recommendation.RecommendationSource
import recommendation.RecommendationUseCase

class g_2(val recommendationUseCase: RecommendationUseCase, val recommendationSource: RecommendationSource, val bookmarkManager: BookmarkManager) : ViewModel()
