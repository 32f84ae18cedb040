package com.pritefen.section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.MobileApi
import app.network.ServiceFactory
import com.popular.core.model.data.Section
import com.popular.core.model.data.SectionItem
import config.Region
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What a section screen shows: its pages so far, or that it is loading or failed. */
data class SectionState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val section: Section? = null,
    val items: List<SectionItem> = emptyList(),
    val analyticsData: Map<String, String> = emptyMap(),
) {
    fun title(): String? = section?.title
    fun headerBackgroundUrl(sectionId: String): String? = section?.takeIf { it.id == sectionId }?.headerBackgroundUrl
    fun headerLogoUrl(sectionId: String): String? = section?.takeIf { it.id == sectionId }?.headerLogoUrl
    /** The header colour the section asks for, in the dark or the light theme. */
    fun headerLogoContentDescription(sectionId: String, isDark: Boolean): String? =
        section?.takeIf { it.id == sectionId }?.let { if (isDark) it.headerColorDark else it.headerColor }
}

/** Loads a section page by page from the mobile API. */
class SectionViewModel(
    private val sectionId: String,
    private var region: Region? = null,
    private val api: MobileApi = ServiceFactory.provideMobileApi(),
) : ViewModel() {
    private val _state = MutableStateFlow(SectionState())
    val state: StateFlow<SectionState> = _state
    val flow: StateFlow<SectionState> = _state
    /** Ids of the teasers seen on screen since the last reset. */
    val visibleItems = linkedSetOf<String>()
    private var active = true
    private var job: Job? = null

    init {
        load(1)
    }

    fun refresh() = load(1)

    private fun load(page: Int) {
        job?.cancel()
        _state.value = _state.value.copy(isLoading = true, error = null)
        job = viewModelScope.launch {
            runCatching { api.section(sectionId, page, region?.id) }
                .onSuccess { section ->
                    val before = if (page == 1) emptyList() else _state.value.items
                    _state.value = SectionState(
                        isLoading = false,
                        section = section,
                        items = before + section.items.orEmpty(),
                        analyticsData = mapOf("section" to section.id, "page" to section.page.toString()),
                    )
                }
                .onFailure {
                    if (it is CancellationException) throw it
                    _state.value = _state.value.copy(isLoading = false, error = it.message ?: it.toString())
                }
        }
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    /** At the list's end the next page loads, if the server has one. */
    fun setScrollPercentage(percentage: Int) {
        val current = _state.value
        val section = current.section ?: return
        if (percentage >= 100 && section.hasMore && !current.isLoading) load(section.page + 1)
    }

    fun updateRegion(region: Region?) {
        if (region != this.region) {
            this.region = region
            load(1)
        }
    }

    fun reset() {
        visibleItems.clear()
    }
}
