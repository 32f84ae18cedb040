package ad.video.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.CountdownVisibilityRule
import be.pellatix.advertising.banner.xandr.model.PlayPauseDisplayType
import coil.compose.rememberAsyncImagePainter
import androidx.compose.ui.graphics.Color as ComposeColor

internal fun toComposeColor(color: Color): ComposeColor = ComposeColor(color.argb)

/** The icon at [url], the bundled [fallback] while it loads, when it fails or when there is none. */
@Composable
internal fun iconPainter(url: String?, @DrawableRes fallback: Int): Painter {
    val fallbackPainter = painterResource(fallback)
    return if (url.isNullOrBlank()) fallbackPainter
    else rememberAsyncImagePainter(url, placeholder = fallbackPainter, error = fallbackPainter)
}

/** When the video controls of an ad hide: all of them until the video has loaded, once it has ended and while it is not visible. */
internal object PlayPauseRules {
    fun isHidden(
        displayType: PlayPauseDisplayType,
        playing: Boolean,
        @Suppress("UNUSED_PARAMETER") muted: Boolean,
        visible: Boolean,
        loaded: Boolean,
        ended: Boolean,
    ): Boolean = !loaded || ended || !visible || when (displayType) {
        PlayPauseDisplayType.ALWAYS -> false
        PlayPauseDisplayType.WHEN_PAUSED -> playing
        PlayPauseDisplayType.NEVER -> true
    }

    /** True while the countdown is hidden. */
    fun mutedFor(
        rule: CountdownVisibilityRule,
        loaded: Boolean,
        ended: Boolean,
        @Suppress("UNUSED_PARAMETER") clickable: Boolean,
        skippable: Boolean,
        playing: Boolean,
    ): Boolean = !loaded || ended || when (rule) {
        CountdownVisibilityRule.ALWAYS -> false
        CountdownVisibilityRule.WHILE_PLAYING -> !playing
        CountdownVisibilityRule.UNTIL_SKIPPABLE -> skippable
    }
}

internal fun shouldHideMuteButton(
    hideOnPlay: Boolean,
    ended: Boolean,
    paused: Boolean,
    ready: Boolean,
    visible: Boolean,
    playing: Boolean,
): Boolean = !ready || ended || !visible || (hideOnPlay && playing && !paused)
