/*
 * Holds the screen state for one ZalbeNorType and fills it from the dynamic-settings repository as
 * soon as the view model is created. loadData collects the repository flow and marks the state as
 * loading when collection starts. It applies each emitted content together with the signed-in
 * user's name and email, and turns any error into error state through ErrorMapper. Observers read
 * the state through getState as a read-only StateFlow.
 */
package zalbenor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthSessionStore
import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorState
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import error.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.DefaultDynamicSettingsRepository
import repository.DynamicSettingsRepository

class ZalbeNorViewModel(
    private var type: ZalbeNorType,
    private val zalbeNorRepository: DynamicSettingsRepository = DefaultDynamicSettingsRepository()
) : ViewModel() {

    /**
     * Each update copies the previous state, so fields that are not named keep their values.
     */
    private val state = MutableStateFlow(ZalbeNorState())

    init {
        loadData()
    }

    private fun setError(exc: Throwable) {
        state.update { it.copy(isLoading = false, hasError = true, error = ErrorMapper.map(exc)) }
    }

    private fun applyContent(content: ZalbeNorContent) {
        state.update {
            it.copy(
                content = content,
                isLoading = false,
                name = AuthSessionStore.userInfo?.name,
                email = AuthSessionStore.userInfo?.email,
                hasError = false,
                error = null
            )
        }
    }

    fun getState(): StateFlow<ZalbeNorState> = state

    /**
     * Each call starts another collection in viewModelScope, and earlier ones are not cancelled.
     */
    fun loadData() {
        viewModelScope.launch {
            zalbeNorRepository.load(type)
                .onStart { state.update { it.copy(isLoading = true) } }
                .flowOn(Dispatchers.IO)
                .onEach(::applyContent)
                .catch {
                    it.printStackTrace()
                    setError(it)
                }
                .launchIn(viewModelScope)
        }
    }
}
