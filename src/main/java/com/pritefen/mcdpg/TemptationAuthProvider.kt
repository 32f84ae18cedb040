/*
 * Decides whether content may be played and, for paywalled content, asks a Temptation paywall
 * resolver for overlays whose views it publishes as state for a UI to show.
 * checkPlaybackAuthorisation answers at once from the content's subtype and the login flag in
 * AuthSessionStore. requestPlaybackAuthorisation maps content to a content type, access level,
 * template label and key, runs the resolver's flow in the background and reports through the
 * callback on the main dispatcher. The published overlay view stays in the shared StateFlow until
 * clearView resets it.
 */
package com.pritefen.mcdpg

import app.auth.AuthSessionStore

import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.update

import temptation.TemptationPaywallResolver
import temptation.TemptationView

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse

/**
 * AuthProvider that resolves a Temptation paywall for the requested content
 * and exposes the resulting overlay view as state.
 */
class TemptationAuthProvider(
    private val temptationPaywallResolver: TemptationPaywallResolver
) : MCDPGAuthProvider, CoroutineScope {
    /**
     * Root Job for the class's scope; it carries no dispatcher, so coroutines launched from it run
     * on Dispatchers.Default unless flowOn or withContext moves them.
     */
    override val coroutineContext: CoroutineContext = Job()

    /**
     * Adds a fresh Job only when the context has none, so coroutines launched through the returned
     * scope have a Job to be cancelled through; a context that already holds a Job is used
     * unchanged.
     */
    private fun scopeFrom(context: CoroutineContext): CoroutineScope {
        val fixedContext = if (context[Job] != null) context else context + Job()
        return object : CoroutineScope {
            override val coroutineContext: CoroutineContext = fixedContext

            override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
        }
    }

    /**
     * Holds at most one overlay view; null means there is nothing to show.
     */
    data class TemptationState(
        val temptationView: TemptationView? = null
    )

    private val _state = MutableStateFlow(TemptationState())
    val state: StateFlow<TemptationState> = _state

    /**
     * requestPlaybackAuthorisation only ever sets the view, so without this reset the last overlay
     * stays in state.
     */
    fun clearView() {
        _state.update { it.copy(temptationView = null) }
    }

    /**
     * Free video is Allowed, Authenticated video is Allowed only when logged in, and every other
     * content, including Subscribed video, audio and game content, is NotAllowed.
     */
    override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse {
        return when (content) {
            is MCDPGVideoAuthContent.Free -> MCDPGAuthProviderResponse.Success.Allowed
            is MCDPGVideoAuthContent.Authenticated -> if (AuthSessionStore.isLoggedIn) {
                MCDPGAuthProviderResponse.Success.Allowed
            } else {
                MCDPGAuthProviderResponse.Success.NotAllowed
            }
            is MCDPGVideoAuthContent.Subscribed -> MCDPGAuthProviderResponse.Success.NotAllowed
            else -> MCDPGAuthProviderResponse.Success.NotAllowed
        }
    }

    /**
     * Returns as soon as the flow is launched, so results arrive only through the callback, once
     * per overlay in each emission.
     */
    override suspend fun requestPlaybackAuthorisation(
        content: MCDPGAuthContent,
        callback: (MCDPGAuthProviderResponse) -> Unit
    ) {
        // Radio audio and unrecognised content map to null and skip the paywall; a Podcast, for
        // example, maps to PODCAST_EPISODE.
        val contentType = when (content) {
            is MCDPGVideoAuthContent -> ContentType.VIDEO
            is MCDPGAudioAuthContent -> when (content) {
                is MCDPGAudioAuthContent.Article -> ContentType.ARTICLE
                is MCDPGAudioAuthContent.Podcast -> ContentType.PODCAST_EPISODE
                is MCDPGAudioAuthContent.Radio -> null
            }
            is MCDPGGamePublicationAuthContent -> ContentType.GAME_PUBLICATION
            else -> null
        }

        // Content without a paywall type is always allowed
        if (contentType == null) {
            callback.invoke(MCDPGAuthProviderResponse.Success.Allowed)
            return
        }

        // Only video subtypes carry a tiered access level; audio and game content are resolved as
        // "free".
        val accessLevel = when (content) {
            is MCDPGVideoAuthContent.Authenticated -> "authenticated"
            is MCDPGVideoAuthContent.Subscribed -> "subscribed"
            is MCDPGVideoAuthContent.Free -> "free"
            else -> "free"
        }

        // Template label per content type
        val templateLabel = when (contentType) {
            ContentType.VIDEO -> "samarkand"
            ContentType.PODCAST_EPISODE -> "schoorl"
            ContentType.GAME_PUBLICATION -> "soacha"
            ContentType.ARTICLE -> ""
            else -> "berlin"
        }

        // The key follows the template label rather than the content type: the podcast label gets
        // its own key and the remaining non-empty labels share one.
        val fakeSubKey = when (templateLabel) {
            "schoorl" -> "YOUR_PODCAST_SUBSCRIPTION_KEY"
            "" -> ""
            else -> "YOUR_SUBSCRIPTION_KEY"
        }

        // URN content ids carry the element id as their second '~'-separated part
        val elementId = if (content.contentId.startsWith("urn:")) {
            // Example: "urn:a~123~b" splits into ["urn:a", "123", "b"], giving "123"; a URN with
            // no '~' yields an empty id.
            val parts = content.contentId.split('~')
            parts.getOrNull(1) ?: ""
        } else {
            content.contentId
        }

        val flow = temptationPaywallResolver.resolvePaywall(
            contentId = elementId,
            contentTypeLabel = templateLabel,
            contentType = contentType,
            accessLevel = accessLevel,
            preferredTemplateType = PreferredTemplateType.HTML,
            subKey = fakeSubKey
        )

        // If the resolver emits nothing for 15 seconds, timeout throws, and catch turns that into
        // a Failure; flowOn moves the resolver, onEach and catch onto Dispatchers.IO.
        flow
            .timeout(15.seconds)
            .onEach { overlays ->
                if (overlays.isEmpty()) {
                    // No overlay = allowed
                    withContext(Dispatchers.Main) {
                        callback.invoke(MCDPGAuthProviderResponse.Success.Allowed)
                    }
                    return@onEach
                }

                // Each overlay produces its own response, so two overlays yield two callbacks, and
                // the last overlay with a view is the one left in state.
                for (overlay in overlays) {
                    withContext(Dispatchers.Main) {
                        if (overlay.isBlocked) {
                            callback.invoke(MCDPGAuthProviderResponse.Success.NotAllowed)
                        } else {
                            callback.invoke(MCDPGAuthProviderResponse.Success.Allowed)
                        }
                    }

                    // Publish overlay view
                    val view = overlay.view()
                    if (view != null) {
                        _state.update {
                            it.copy(temptationView = TemptationView(fullView = view, overlay = overlay.label ?: "OVERLAY", blocked = overlay.isBlocked))
                        }
                    }
                }
            }
            .catch { e ->
                e.printStackTrace()
                // Resolver errors and the timeout reach the callback as Failure on the main
                // thread, after which the flow completes.
                withContext(Dispatchers.Main) {
                    callback.invoke(MCDPGAuthProviderResponse.Failure(e))
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(scopeFrom(coroutineContext))
    }
}
