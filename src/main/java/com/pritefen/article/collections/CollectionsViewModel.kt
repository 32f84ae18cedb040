/*
 * Loads one collection article from the content API, asks the paywall resolver about it and
 * publishes both as a single CollectionsState through a StateFlow. load runs once at construction
 * and can be called again to retry. It first marks the state as loading and clears the error. On
 * success it replaces the whole state; on failure it keeps the last article and records the error.
 * toggleReadLater changes only the article held in the state.
 */
package com.pritefen.article.collections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ContentApi
import app.network.ServiceFactory
import com.kubus.module.network.model.ArticleDetail
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import scroll.ScrollPosition
import temptation.Overlay
import temptation.TemptationPaywallResolver

/** What the collection screen shows: the collection with the paywall that blocks it, or that it loads or failed. */
data class CollectionsState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val article: ArticleDetail? = null,
    val paywall: Overlay? = null,
)

/** Loads one collection from the content server and asks the paywall about it. */
class CollectionsViewModel(
    private val articleId: String,
    private val paywallResolver: TemptationPaywallResolver,
    private val api: ContentApi = ServiceFactory.provideContentApi(),
) : ViewModel() {
    private val _state = MutableStateFlow(CollectionsState())
    val state: StateFlow<CollectionsState> = _state
    /**
     * This is kept in the view model, so the saved scroll position outlives a configuration change
     * of the screen that reads it.
     */
    var scrollPosition = ScrollPosition()

    init {
        load()
    }

    fun load() {
        // The copy keeps any article and paywall already shown visible during a reload; only the
        // loading flag and the error change.
        _state.value = _state.value.copy(isLoading = true, error = null)
        viewModelScope.launch {
            runCatching {
                val article = api.collection(articleId)
                // An article without an access level is checked as "free", and first() takes only
                // the resolver's first emission, then stops collecting.
                val overlays = paywallResolver.resolvePaywall(
                    articleId, "", ContentType.ARTICLE, article.accessLevel ?: "free", PreferredTemplateType.NATIVE, null,
                ).first()
                // The paywall kept is the first overlay whose isBlocked is true, or null when none
                // blocks. A fresh state also drops any earlier error.
                CollectionsState(isLoading = false, article = article, paywall = overlays.firstOrNull { it.isBlocked })
            }
                .onSuccess { _state.value = it }
                .onFailure {
                    // runCatching also catches coroutine cancellation, for example when
                    // viewModelScope is cancelled, so it is rethrown rather than shown as an
                    // error.
                    if (it is CancellationException) throw it
                    _state.value = _state.value.copy(isLoading = false, error = it.message ?: it.toString())
                }
        }
    }

    fun toggleReadLater() {
        val article = _state.value.article ?: return
        // A null isReadLater counts as not saved. So null becomes true, true becomes false and
        // false becomes true.
        _state.value = _state.value.copy(article = article.copy(isReadLater = article.isReadLater != true))
    }
}
