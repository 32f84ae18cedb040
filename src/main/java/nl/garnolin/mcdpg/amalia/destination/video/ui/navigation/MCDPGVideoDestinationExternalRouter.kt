package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.app.Activity
import android.content.Context

/** The host's way to the pages outside the video destination. */
interface MCDPGVideoDestinationExternalRouter {
    fun openPodcastDestination(activity: Activity)

    fun openPodcastShow(activity: Activity, id: String)
}

/** The host's feedback form. */
fun interface MCDPGVideoDestinationFeedbackLauncher {
    operator fun invoke(context: Context)
}
