package zalbenor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType

/**
 * The requested modelClass is not checked. Callers must ask for ZalbeNorViewModel.
 */
class ZalbeNorViewModelFactory(private val type: ZalbeNorType) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ZalbeNorViewModel(type) as T
    }
}
