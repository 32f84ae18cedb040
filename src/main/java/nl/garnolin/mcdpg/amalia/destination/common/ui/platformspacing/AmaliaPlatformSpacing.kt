package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow

/** The room the host keeps over a destination's edges for its own bars (tab bar, miniplayer). */
data class AmaliaPlatformSpacing(val top: Dp = 0.dp, val bottom: Dp = 0.dp)

/** Tells the destinations, as it changes, how much room the host keeps. */
fun interface AmaliaPlatformSpacingProvider {
    fun spacing(): Flow<AmaliaPlatformSpacing>
}

/** The spacing a destination's theme hands down to [amaliaPlatformSpacing]. */
val LocalAmaliaPlatformSpacing = compositionLocalOf { AmaliaPlatformSpacing() }

@Composable
fun AmaliaPlatformSpacingProvider.observeSpacingProvider(): AmaliaPlatformSpacing =
    remember(this) { spacing() }.collectAsState(AmaliaPlatformSpacing()).value

/** Keeps the content clear of the host's bars. */
fun Modifier.amaliaPlatformSpacing(): Modifier = composed {
    val spacing = LocalAmaliaPlatformSpacing.current
    padding(top = spacing.top, bottom = spacing.bottom)
}
