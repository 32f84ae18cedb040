package com.pritefen.push

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kubus.module.network.model.TagPushNamespace
import com.kubus.module.network.model.TagPushResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pushchannel.PushChannelUseCase
import tagpush.TagPushUseCase

/** A push channel (a news category) and whether this device is subscribed to it. */
data class Channels(
    val categoryId: String,
    val categoryName: String,
    val description: String?,
    val subscriptionState: Boolean,
    val primary: Boolean,
)

/** The push settings: loading until the channels and tags are in; the non-primary channels as [otherChannels]. */
data class PushOverviewUiState(
    val isLoading: Boolean = true,
    val channels: List<Channels> = emptyList(),
    val otherChannels: List<Channels> = emptyList(),
    val tagPushResponse: TagPushResponse? = null,
)

/** The tag detail screen's state: loading, and the namespace it shows. */
class TagPushDetailState(private val loading: Boolean, private val namespace: TagPushNamespace?) {
    fun isLoading() = loading
    fun namespace() = namespace
}

/** The push settings screens' view model: channels and tags from the push server, (un)subscribed there. */
open class PushOverviewViewModel(
    private val pushChannelUseCase: PushChannelUseCase,
    private val tagPushUseCase: TagPushUseCase,
) : ViewModel() {
    private val state = MutableStateFlow(PushOverviewUiState())
    val uiState: StateFlow<PushOverviewUiState> = state
    private val namespaceId = MutableStateFlow<String?>(null)
    private val detailState = combine(state, namespaceId) { s, id ->
        TagPushDetailState(s.isLoading, s.tagPushResponse?.namespaces?.find { it.namespaceId == id })
    }.stateIn(viewModelScope, SharingStarted.Eagerly, TagPushDetailState(true, null))

    /** The tag detail screen's state, for the namespace of [showNamespace]. */
    fun uiState(): StateFlow<TagPushDetailState> = detailState

    fun showNamespace(id: String) {
        namespaceId.value = id
        refresh()
    }

    /** Loads channels and tags; a failed load stays loading, with its retry. */
    fun refresh() {
        viewModelScope.launch {
            try {
                val channels = pushChannelUseCase.channels()
                state.value = PushOverviewUiState(false, channels, channels.filterNot { it.primary }, tagPushUseCase.namespaces())
            } catch (e: Exception) {
                Log.w("PushSettings", "push settings failed to load", e)
            }
        }
    }

    fun loadChannels() = refresh()

    fun retry() = refresh()

    fun primaryChannels(): List<Channels> = state.value.channels.filter { it.primary }

    fun otherChannels(): List<Channels> = state.value.otherChannels

    fun subscribe(categoryId: String) = changeChannels { pushChannelUseCase.subscribe(categoryId) }

    fun unsubscribe(categoryId: String) = changeChannels { pushChannelUseCase.unsubscribe(categoryId) }

    fun followTag(tagId: String) = changeTags { tagPushUseCase.follow(tagId) }

    fun unfollowTag(tagId: String) = changeTags { tagPushUseCase.unfollow(tagId) }

    private fun changeChannels(change: suspend () -> List<Channels>) {
        viewModelScope.launch {
            try {
                val channels = change()
                state.update { it.copy(channels = channels, otherChannels = channels.filterNot { c -> c.primary }) }
            } catch (e: Exception) {
                Log.w("PushSettings", "channel subscription failed", e)
            }
        }
    }

    private fun changeTags(change: suspend () -> TagPushResponse?) {
        viewModelScope.launch {
            try {
                change()?.let { tags -> state.update { it.copy(tagPushResponse = tags) } }
            } catch (e: Exception) {
                Log.w("PushSettings", "tag subscription failed", e)
            }
        }
    }
}
