/*
 * Computes scroll-driven values for a fading app bar: a collapse offset, a content alpha that
 * falls and a background alpha that rises, each scaled by scroll distance relative to toolbar
 * height.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import kotlin.math.min

internal class VideoDestinationFadeInAppBarCalculator {

  companion object {
    private const val TOOLBAR_BACKGROUND_FADE_IN_SPEED = 0.5f
    private const val TOOLBAR_COLLAPSE_FACTOR = 0.25f
    private const val TOOLBAR_CONTENT_FADE_OUT_FACTOR = 0.5f
  }

  fun getMaxRelevantScrollDistance(toolbarHeight: Int): Float {
    val offsetFraction = TOOLBAR_COLLAPSE_FACTOR
    val contentFraction = TOOLBAR_CONTENT_FADE_OUT_FACTOR
    val backgroundFraction = TOOLBAR_BACKGROUND_FADE_IN_SPEED
    // The smallest factor is 0.25, so this returns 4 × height; for a height of 56 that is 224, the
    // point where the offset equals the full height.
    return toolbarHeight / min(offsetFraction, min(contentFraction, backgroundFraction))
  }

  fun calculateOffset(enableCollapse: Boolean, scrollDistance: Float): Int {
    if (!enableCollapse) return 0
    return (0.25f * scrollDistance).toInt()
  }

  fun calculateContentAlpha(enableCollapse: Boolean, toolbarHeight: Int, scrollDistance: Float): Float {
    if (!enableCollapse) return 1f
    if (toolbarHeight == 0) return 1f //avoid division by 0

    // Reaches zero at twice the height: with height 100 and scroll 100 the alpha is 0.5.
    return (1 - (0.5f / toolbarHeight) * scrollDistance).coerceAtLeast(0f)
  }

  fun calculateBackgroundAlpha(scrollDistance: Float, toolbarHeight: Int): Float {
    if (toolbarHeight == 0) return 1f
    // Mirrors the content fade and reaches full opacity at twice the height.
    return ((0.5f / toolbarHeight) * scrollDistance).coerceIn(0f, 1f)
  }
}
