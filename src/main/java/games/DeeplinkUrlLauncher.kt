/*
 * Implements MCDPGGamesUrlLauncher by parsing the URL and passing it to DeeplinkHandler in a
 * coroutine scope tied to the caller.
 */
package games

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.MainScope
import navigation.DeeplinkHandler
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesUrlLauncher

/** Opens a game's link through the app's deeplinks; what they don't know is not opened. */
class DeeplinkUrlLauncher(private val deeplinkHandler: DeeplinkHandler) : MCDPGGamesUrlLauncher {
    override fun launch(context: Context, url: String) {
        val uri = Uri.parse(url)
        // An activity or other LifecycleOwner lends its lifecycle scope, so the work is cancelled
        // with it; any other context gets a new MainScope.
        val scope = (context as? LifecycleOwner)?.lifecycleScope ?: MainScope()
        deeplinkHandler.handle(scope, uri) { deeplink ->
            if (deeplink != null) context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
