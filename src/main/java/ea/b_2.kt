/*
 * A ViewModel that only holds the AppState it is given.
 */
package ea

import androidx.lifecycle.ViewModel
import app.appstate.AppState

class b_2(val appState: AppState) : ViewModel()
