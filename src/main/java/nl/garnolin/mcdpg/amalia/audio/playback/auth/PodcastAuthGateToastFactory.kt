/*
 * Builds long-duration Android toasts whose text comes from the string provider. It chooses a
 * short network error message or a generic error message from the type of the throwable it is
 * given.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import android.content.Context
import android.widget.Toast
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException

/**
 * Factory class for creating toasts.
 */
internal class PodcastAuthGateToastFactory constructor(private val context: Context, private val stringProvider: StringProvider) {

    private fun createToast(stringKey: StringKey) =
        Toast.makeText(context, stringProvider.getString(stringKey), Toast.LENGTH_LONG)

    /**
     * Any AmaliaAudioNetworkException, including its subclasses, gets the network message, and
     * every other throwable gets the generic one. The toast is only created, so the caller still
     * has to call show().
     */
    @Suppress("kotlin:S6531")
    fun createFrom(e: Throwable): Toast = createToast(
        if (e is AmaliaAudioNetworkException) {
            StringKey.Common.Error.NetworkShort
        } else {
            StringKey.Common.Error.Generic
        }
    )
}
