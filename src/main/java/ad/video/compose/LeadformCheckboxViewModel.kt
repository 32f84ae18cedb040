/*
 * Renders a lead-form checkbox whose value lives in the shared LeadformState under fieldName,
 * seeded from checked. It reads the validator's per-field error map. When the model's validation
 * field has errors, it tints the box with the model's error color instead of its border color. The
 * same color is used for both the checked and unchecked states.
 */
package ad.video.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import leadform.LeadformState
import validation.FieldValidator

internal class LeadformCheckboxViewModel(
    private val nativeAdModel: NativeAdModel.LeadformCheckbox,
    private val leadformState: LeadformState,
    private val fieldValidator: FieldValidator,
    private var checked: Boolean,
    private val fieldName: String,
    private val testTag: String,
) : BaseAdViewModel() {
    @androidx.compose.runtime.Composable
    override fun composedView(modifier: Modifier) {
        // Remembered once, so a later change to checked does not reseed the field.
        val isChecked = remember { leadformState.booleanField(fieldName, checked) }
        // Captured on the first composition only, so this view does not call the validator again.
        val validationErrors = remember { fieldValidator.getLeadformInvalidStatus() }
        val cornerRadiusPx = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        val errorLabelPosition = nativeAdModel.validation?.fieldName
        // A null or empty entry counts as valid, and a model without a validation field is never
        // invalid.
        val isInvalid = errorLabelPosition?.let { validationErrors[it].isNullOrEmpty().not() } ?: false
        // Falls back to borderColor when the field is valid or when the model has no onError
        // color.
        val checkBoxColors = nativeAdModel.onError?.color.takeIf { isInvalid } ?: nativeAdModel.borderColor

        // Toggling writes back through leadformState, while the box itself shows isChecked.value.
        Checkbox(
            checked = isChecked.value,
            onCheckedChange = { leadformState.updateBoolean(fieldName, it) },
            modifier = modifier
                .padding(
                    start = nativeAdModel.margin.left.dp,
                    top = nativeAdModel.margin.top.dp,
                    end = nativeAdModel.margin.right.dp,
                    bottom = nativeAdModel.margin.bottom.dp,
                )
                .clip(RoundedCornerShape(cornerRadiusPx))
                .testTag(testTag),
            enabled = true,
            colors = createCheckBoxColors(checkBoxColors),
        )
    }

    @Composable
    private fun createCheckBoxColors(
        color: Color,
    ): CheckboxColors = CheckboxDefaults.colors(
        checkedColor = toComposeColor(color),
        uncheckedColor = toComposeColor(color),
    )
}
