/*
 * Checks ZalbeNorViewModel's error and retry against a fake DynamicSettingsRepository. Its flow
 * throws IOException while fail is true and emits content otherwise. Main is swapped for an
 * UnconfinedTestDispatcher before each test and reset afterwards, so the view model's coroutines
 * run without an Android looper.
 */
package zalbenor

import com.pritefen.settings.dynamic.repository.ZalbeNorContent
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import repository.DynamicSettingsRepository
import java.io.IOException

/** A failed load ends the loading state and shows the mapped error; a later success clears it. */
@OptIn(ExperimentalCoroutinesApi::class)
class ZalbeNorViewModelTest {
    /**
     * Flipping this switches the fake between failing and succeeding.
     */
    private var fail = true
    private val repository = object : DynamicSettingsRepository {
        override fun load(type: ZalbeNorType) = flow<ZalbeNorContent> {
            // The flow is cold and reads fail each time it is collected, so a reload after the
            // flip emits content.
            if (fail) throw IOException("offline") else emit(ZalbeNorContent("Mijn omgeving", "", emptyList()))
        }
    }

    @Before
    fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun reset() = Dispatchers.resetMain()

    @Test
    fun errorThenRetry() = runBlocking {
        val viewModel = ZalbeNorViewModel(ZalbeNorType.USER_ENVIRONMENT, repository)
        // Waits at most 5 seconds for the first state with an error; withTimeout throws if none
        // comes.
        val failed = withTimeout(5_000) { viewModel.getState().first { it.hasError } }
        assertFalse(failed.isLoading)
        // The IOException is expected to be mapped to this user-facing message.
        assertEquals("Geen verbinding. Probeer het later opnieuw.", failed.error)

        fail = false
        viewModel.loadData()
        // loadData reloads with fail now false, and the test waits for a state with content.
        val loaded = withTimeout(5_000) { viewModel.getState().first { it.content != null } }
        assertFalse(loaded.isLoading || loaded.hasError)
    }
}
