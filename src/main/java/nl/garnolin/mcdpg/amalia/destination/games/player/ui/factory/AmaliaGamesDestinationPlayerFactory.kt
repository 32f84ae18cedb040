/*
 * Opens the games player as an activity and turns the way it finished back into a result. The
 * factory writes the config into the launch intent and reads it back for the player. The player
 * reports a vanished publication through resultIntent, and parseResult decodes it on the host
 * side. The result contract delegates both directions to one factory, so the extras' keys stay
 * private to it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

/** How a player session ended. */
sealed interface AmaliaGamesDestinationPlayerResult {
    data object Success : AmaliaGamesDestinationPlayerResult

    /**
     * parseResult never produces NotAllowed; of the error types, it returns only
     * GamePublicationGone.
     */
    interface Error : AmaliaGamesDestinationPlayerResult {
        /** The publication is no longer there; the texts are the server's. */
        data class GamePublicationGone(val title: String, val cta: String, val message: String) : Error

        /** A paid publication that the host's auth provider did not allow. */
        data class NotAllowed(val exception: Throwable) : Error
    }
}

/** Builds the intent that opens the player, and reads its result back. */
class AmaliaGamesDestinationPlayerFactory {
    fun createIntent(context: Context, config: AmaliaGamesDestinationPlayerConfig): Intent =
        Intent(context, GamesDestinationPlayerActivity::class.java).putExtra(EXTRA_CONFIG, config)

    /**
     * Returns null when the intent carries no config under the key.
     */
    fun config(intent: Intent): AmaliaGamesDestinationPlayerConfig? =
        IntentCompat.getParcelableExtra(intent, EXTRA_CONFIG, AmaliaGamesDestinationPlayerConfig::class.java)

    /**
     * The caller must finish with RESULT_CANCELED for parseResult to read this as an error.
     */
    fun resultIntent(error: AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone): Intent = Intent()
        .putExtra(EXTRA_GONE_TITLE, error.title)
        .putExtra(EXTRA_GONE_CTA, error.cta)
        .putExtra(EXTRA_GONE_MESSAGE, error.message)

    fun parseResult(resultCode: Int, intent: Intent?): AmaliaGamesDestinationPlayerResult {
        val title = intent?.getStringExtra(EXTRA_GONE_TITLE)
        // Only RESULT_CANCELED together with a title yields an error. RESULT_OK, a null intent, or
        // a cancel without a title all map to Success. For example, a cancel that carries only the
        // title X gives GamePublicationGone(X, "", "").
        return if (resultCode == Activity.RESULT_CANCELED && title != null) {
            AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone(
                title, intent.getStringExtra(EXTRA_GONE_CTA).orEmpty(), intent.getStringExtra(EXTRA_GONE_MESSAGE).orEmpty(),
            )
        } else {
            AmaliaGamesDestinationPlayerResult.Success
        }
    }

    private companion object {
        const val EXTRA_CONFIG = "amalia.games.player.config"
        const val EXTRA_GONE_TITLE = "amalia.games.player.gone.title"
        const val EXTRA_GONE_CTA = "amalia.games.player.gone.cta"
        const val EXTRA_GONE_MESSAGE = "amalia.games.player.gone.message"
    }
}

/** Starts the player for a config and hands back how it ended. */
class AmaliaGamesDestinationPlayerResultContract(
    private val destination: AmaliaGamesDestinationPlayerFactory,
) : ActivityResultContract<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>() {
    override fun createIntent(context: Context, input: AmaliaGamesDestinationPlayerConfig) =
        destination.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?) = destination.parseResult(resultCode, intent)
}
