package navigation

import android.net.Uri
import deeplink.Deeplink
import deeplink.DeeplinkUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Resolves a deeplink off the main thread and hands the result back on the ui dispatcher. */
class DeeplinkHandler(
    private val ui: CoroutineDispatcher,
    private val background: CoroutineDispatcher,
    private val deeplinkUseCase: DeeplinkUseCase,
) {
    fun handle(scope: CoroutineScope, uri: Uri, onResolved: (Deeplink?) -> Unit) {
        scope.launch(ui) {
            onResolved(withContext(background) { deeplinkUseCase.resolve(uri) })
        }
    }
}
