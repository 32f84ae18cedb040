package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

/**
 * Bridge between Compose & [View]
 *
 * Holds the [View] embed for the given [key]. On a new [key], the old [View] is returned to [viewPool]
 * and a new [View] is borrowed from [viewPool] for the given [key].
 */
@Composable
public fun <T : View> AmaliaEmbedViewWrapper(
    key: String,
    viewPool: MCDPGEmbedViewPool,
    createView: (Context) -> T,
    modifier: Modifier = Modifier,
    onDisposeAction: (T) -> Unit = {},
) {
    val context = LocalContext.current
    // Remembered so the factory always yields the same wrapper and only its embed is swapped.
    val wrapperView = remember { AmaliaEmbedViewWrapperView(context) }
    val view = remember { mutableStateOf<T?>(null) }
    val currentViewKey = remember { mutableStateOf<String?>(null) }

    // Runs once per composition lifetime. The dispose action sees the embed before it goes back to
    // the pool, where another key's wrapper could borrow it.
    DisposableEffect(Unit) {
        onDispose {
            view.value?.let(onDisposeAction)
            returnEmbedView(wrapperView, view, viewPool)
        }
    }

    AndroidView(
        modifier = modifier,
        factory = { wrapperView },
        update = {
            if (key != currentViewKey.value) {
                // Dispose previous view embed
                returnEmbedView(wrapperView, view, viewPool)

                val newView = viewPool.borrowView(key) {
                    createView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                }
                view.value = newView as? T
                // Recorded so later updates with the same key keep the current embed.
                currentViewKey.value = key

                it.setEmbed(newView)

                // Force layout of the embed and the wrapper
                newView.refresh()
                it.refresh()
            }
        },
    )
}

/**
 * Detach first: a View can have only one parent, so it must leave this wrapper before the pool
 * hands it to another.
 */
private fun <T : View> returnEmbedView(view: AmaliaEmbedViewWrapperView, embedView: MutableState<T?>, viewPool: MCDPGEmbedViewPool) {
    view.removeEmbed()
    embedView.value?.let(viewPool::returnView)
}

/**
 * Posted so the layout runs after the current pass rather than during it.
 */
private fun View.refresh() { post { forceLayoutChildren() } }
