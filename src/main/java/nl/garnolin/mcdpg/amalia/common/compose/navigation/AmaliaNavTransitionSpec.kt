/*
 * Builds a navigation transition spec in which the old and new screens slide together
 * horizontally. The direction depends only on whether the action is a pop, not on the from and to
 * destinations. The caller can supply the offset animation, and both slides share it.
 */
package nl.garnolin.mcdpg.amalia.common.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import dev.olshevski.navigation.reimagined.NavAction
import dev.olshevski.navigation.reimagined.NavTransitionScope
import dev.olshevski.navigation.reimagined.NavTransitionSpec

internal object AmaliaNavTransitionSpec {
    fun <T> get(animationSpec: FiniteAnimationSpec<IntOffset> = tween()) = object : NavTransitionSpec<T> {
        override fun NavTransitionScope.getContentTransform(
            action: NavAction,
            from: T,
            to: T
        ): ContentTransform {
            // Pops slide content toward the end edge and every other action toward the start edge,
            // so going back visibly reverses going forward.
            val direction = if (action == NavAction.Pop) SlideDirection.End else SlideDirection.Start
            return slideIntoContainer(
                towards = direction,
                animationSpec = animationSpec
            ) togetherWith slideOutOfContainer(towards = direction, animationSpec = animationSpec)
        }
    }
}
