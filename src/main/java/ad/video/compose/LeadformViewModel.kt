/*
 * Shows the lead form as a modal bottom sheet whose body is the view model that content returns
 * for the current page index. LeadformState supplies that page index and the submitted flag that
 * decides whether the sheet is drawn at all. Dismissing the sheet resets both LeadformState and
 * FieldValidator and sends a CANCEL event with an empty string. Each page index reports
 * onPageShown once, the first time its content is laid out, and a remembered map tracks which
 * pages have already reported.
 */
package ad.video.compose

import android.os.Build
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import event.LeadformEventListener
import event.LeadformEventType
import leadform.LeadformState
import validation.FieldValidator

internal class LeadformViewModel(
    private val nativeAdModel: NativeAdModel.Leadform,
    private var leadformState: LeadformState,
    private val leadformEventListener: LeadformEventListener,
    private val fieldValidator: FieldValidator,
    private val testTag: String,
    private val content: (Int) -> Pair<BaseAdViewModel, NativeAdModel>
) : BaseAdViewModel() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun composedView(modifier: Modifier) {
        // Skipping the partially expanded state makes the sheet open straight to full height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Reading intValue during composition subscribes this composable to page changes.
        val activePage = remember { leadformState.activePage }

        val activeStatus = remember { leadformState.submitted }

        // Remembered before the early return, so it keeps its entries while submitted is false and
        // the sheet is hidden.
        val shownPages = remember { mutableStateMapOf<Int, Boolean>() }

        // The return comes after the remember calls, so those calls keep their slots whether or
        // not the sheet is drawn.
        if (!activeStatus.value) return

        val color = toComposeColor(nativeAdModel.backgroundColor)

        ModalBottomSheet(
            onDismissRequest = {
                leadformState.reset()
                fieldValidator.reset()
                leadformEventListener.onEvent("", LeadformEventType.CANCEL)
            },
            modifier = Modifier
                .padding(
                    start = nativeAdModel.margin.left.dp,
                    top = nativeAdModel.margin.top.dp,
                    end = nativeAdModel.margin.right.dp,
                    bottom = nativeAdModel.margin.bottom.dp
                )
                .testTag(testTag),
            sheetState = sheetState,
            containerColor = color,
            content = {
                BoxWithConstraints(
                    modifier = if (Build.VERSION.SDK_INT > 29)
                        Modifier.navigationBarsPadding()
                    else Modifier.padding(bottom = 48.dp),
                    content = {
                        BottomSheetContent(
                            activePage.intValue,
                            Modifier
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                                /**
                                 * track if the lf page has been loaded yet
                                 */
                                .onGloballyPositioned { _ ->
                                    if (shownPages[activePage.intValue] != true) {
                                        // The page is marked before the listener is called, so
                                        // repeated layout passes on the same page send no further
                                        // events; for example, laying out page 0 twice and then
                                        // page 1 sends two events.
                                        shownPages[activePage.intValue] = true
                                        leadformEventListener.onPageShown()
                                    }
                                }
                        )
                    }
                )
            }
        )
    }

    /**
     * Delegates drawing to the view model for the given page index.
     */
    @Composable
    private fun BottomSheetContent(page: Int, modifier: Modifier) {
        // content is called again on every recomposition here; only the view model from the pair
        // is used.
        return content(page).first.composedView(modifier)
    }
}
