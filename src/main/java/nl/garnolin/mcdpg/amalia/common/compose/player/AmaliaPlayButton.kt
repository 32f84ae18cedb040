/*
 * Renders a play control whose container corners and icon follow the current
 * AmaliaPlayButtonState. The composable reads its layout constraints and turns the CornerSize
 * chosen for the state into pixels, measured against a square built from the largest constraint.
 * It then animates toward that radius whenever the state changes. A click reports the state that
 * was drawn and leaves the caller to decide the next one. A helper builds radii with one corner
 * size for every state, and a preview row shows four states at two sizes.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Amalia PlayButton
 *
 * This component is used to start/pause video.
 *
 * @param state current [AmaliaPlayButtonState] of this button.
 * @param onClick onClick, called with current [AmaliaPlayButtonState] the user, triggered.
 * @param iconSize pass the preferred size of the icon.
 * @param colors pass custom [AmaliaPlayButtonColors].
 * @param icons pass custom [AmaliaPlayButtonIcons].
 * @param radii pass individual [CornerSize] for the different [AmaliaPlayButtonState] values.
 */
@Composable
public fun AmaliaPlayButton(
    state: AmaliaPlayButtonState,
    onClick: (AmaliaPlayButtonState) -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = AmaliaPlayButtonDefaults.iconSize,
    colors: AmaliaPlayButtonColors = AmaliaPlayButtonDefaults.colors(),
    icons: AmaliaPlayButtonIcons = AmaliaPlayButtonDefaults.icons(),
    radii: AmaliaPlayButtonRadii = AmaliaPlayButtonDefaults.radii(),
) {
    // BoxWithConstraints exposes the incoming constraints that the radius needs. defaultMinSize
    // keeps the button at least minSize when the caller gives no size, while a caller size such as
    // 64.dp still takes effect.
    BoxWithConstraints(
        modifier = modifier.defaultMinSize(
            minWidth = AmaliaPlayButtonDefaults.minSize,
            minHeight = AmaliaPlayButtonDefaults.minSize,
        ),
        contentAlignment = Alignment.Center,
    ) {
        // Density is needed because CornerSize.toPx converts dp-based corners into pixels.
        val density = LocalDensity.current
        // Square shape size based on the largest of all constraints, used to resolve the corner radius
        val maxConstraint = maxOf(
            maxOf(constraints.minHeight, constraints.maxHeight),
            maxOf(constraints.minWidth, constraints.maxWidth),
        ).toFloat()
        // A square means a percent corner resolves against one side length. For a 64.dp button at
        // density 2 the side is 128 px, so a 50 percent corner gives 64 px, which is a full
        // circle.
        val constraintSize = Size(width = maxConstraint, height = maxConstraint)

        // This when is an expression without an else branch, so it must cover every state, and a
        // new state needs a radius here as well as an icon below.
        val currentShape = when (state) {
            is AmaliaPlayButtonState.Idle -> radii.idleState
            is AmaliaPlayButtonState.Loading -> radii.loadingState
            is AmaliaPlayButtonState.Playing -> radii.playingState
            is AmaliaPlayButtonState.Replay -> radii.replayState
        }.toPx(constraintSize, density)

        // The target is in pixels, so a state change eases the radius over 200 ms instead of
        // jumping. A new size also retargets it the same way.
        val corner by animateFloatAsState(
            targetValue = currentShape,
            animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing),
            label = "CornerAnimation",
        )

        // It is remembered so the same interaction source survives recomposition. With indication
        // set to null, a tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // matchParentSize lets the clickable rounded background fill the outer box without
        // changing its measured size. RoundedCornerShape with a Float takes pixels, which matches
        // the animated value.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick(state) })
                .background(color = colors.containerColor, shape = RoundedCornerShape(corner)),
            contentAlignment = Alignment.Center,
        ) {
            // Every branch uses iconSize and contentColor, so all states share one footprint and
            // tint.
            when (state) {
                is AmaliaPlayButtonState.Idle -> Icon(
                    painter = painterResource(id = icons.play),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = colors.contentColor,
                )

                is AmaliaPlayButtonState.Loading -> CircularProgressIndicator(
                    modifier = Modifier.size(iconSize),
                    color = colors.contentColor,
                    strokeWidth = AmaliaPlayButtonDefaults.loaderStrokeWidth,
                )

                is AmaliaPlayButtonState.Playing -> Icon(
                    painter = if (state.canPause) {
                        // When canPause is true the pause icon is shown; when it is false the stop
                        // icon is shown instead.
                        painterResource(id = icons.pause)
                    } else {
                        painterResource(id = icons.stop)
                    },
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                    tint = colors.contentColor,
                )

                is AmaliaPlayButtonState.Replay ->
                    Icon(
                        painter = painterResource(id = icons.replay),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = colors.contentColor,
                    )
            }
        }
    }
}

/**
 * Provide [AmaliaPlayButtonRadii] with the same [cornerSize] for all [AmaliaPlayButtonState]
 */
public fun AmaliaPlayButtonRadii(
    cornerSize: CornerSize,
): AmaliaPlayButtonRadii = AmaliaPlayButtonRadii(
    idleState = cornerSize,
    loadingState = cornerSize,
    playingState = cornerSize,
    replayState = cornerSize,
)

/**
 * isLarge switches each button between 64.dp and 32.dp, so corner resolution can be seen at both
 * sizes.
 */
@Composable
fun PreviewAmaliaPlayButton(isLarge: Boolean) = Row(
    horizontalArrangement = Arrangement.spacedBy(10.dp),
) {
    // Replay is not in this list, so the preview shows four buttons and no replay icon.
    listOf(
        AmaliaPlayButtonState.Idle,
        AmaliaPlayButtonState.Loading,
        AmaliaPlayButtonState.Playing(true),
        AmaliaPlayButtonState.Playing(false),
    ).forEach { state ->
        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // onClick does nothing here, so each shown state stays fixed and no corner animation
            // runs.
            AmaliaPlayButton(
                state = state,
                onClick = {},
                modifier = Modifier.size(size = if (isLarge) 64.dp else 32.dp),
            )
            // simpleName labels by class, so both Playing entries get the same label.
            Text(state.javaClass.simpleName, color = Color.White)
        }
    }
}
