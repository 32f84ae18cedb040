package testing

import android.view.ViewGroup
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.android.controller.ActivityController

/**
 * Closes an activity a test built itself, its composition first, before Robolectric resets the main looper: what a
 * live composition leaves queued for Compose's UI dispatcher is dropped there, and the Compose tests after it stall.
 */
fun ComposeTestRule.close(controller: ActivityController<*>?) {
    controller?.get()?.findViewById<ViewGroup>(android.R.id.content)?.removeAllViews()
    waitForIdle()
    controller?.pause()?.stop()?.destroy()
    waitForIdle()
}
