/*
 * Shows the validation error for one field: it reads the validator's error map and, when that map
 * has an entry for the model's field name, renders validationText through TextViewModel; when
 * there is no entry, nothing is composed.
 */
package ad.video.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import font.FontHelper
import util.validationText
import validation.FieldValidator

public data class ValidationLabelViewModel(
  private val nativeAdModel: NativeAdModel.ValidationLabel,
  public val fieldValidator: FieldValidator,
  private val alignment: TextAlign = TextAlign.Start,
  private val fontHelper: FontHelper = FontHelper,
) : BaseAdViewModel() {
  @Composable
  override fun composedView(modifier: Modifier) {
    // remember keeps the errors reference from the first composition, so later updates appear only
    // if that object itself is observable state.
    val errors = remember { fieldValidator.errors }
    errors[nativeAdModel.fieldName]?.let { text ->
      TextViewModel(
        nativeAdModel = nativeAdModel,
        text = validationText(nativeAdModel, text),
        alignment = alignment,
        fontHelper = fontHelper,
      ).composedView(modifier = modifier)
    }
  }
}
