package games

import android.content.Context
import android.content.Intent
import com.pritefen.game.GamesDestinationFeedbackActivity
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesFeedbackLauncher

/** Opens the app's feedback screen for the games destination. */
class GamesFeedbackLauncher : MCDPGGamesFeedbackLauncher {
    override fun launch(context: Context) {
        context.startActivity(Intent(context, GamesDestinationFeedbackActivity::class.java))
    }
}
