/*
 * Renders one lead form text input as a Material3 TextField styled from a
 * NativeAdModel.LeadformInput. The text is read from LeadformState through stringField(fieldName),
 * and every edit is written back with updateString, so the value lives in the shared form state
 * rather than in the composable. FieldValidator.errors decides whether the onError colors replace
 * the normal border and text colors. The keyboard type follows the model's input type, and the IME
 * action is always Next.
 */
package ad.video.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.leadform.InputType
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import leadform.LeadformState
import validation.FieldValidator

/**
 * Draws a single lead form field; several instances can share the same LeadformState and
 * FieldValidator, each one writing under its own fieldName.
 */
internal class LeadformInputViewModel(
    private val nativeAdModel: NativeAdModel.LeadformInput,
    private val leadformState: LeadformState,
    private val fieldValidator: FieldValidator,
    private var placeholder: String,
    private val fieldName: String,
    private val testTag: String
) : BaseAdViewModel() {

    @Composable
    override fun composedView(modifier: Modifier) {
        // Keyed by fieldName: the lead form draws each page at one call site, so each text page
        // gets its own field's state.
        val fieldState = remember(fieldName) {
            leadformState.stringField(fieldName)
        }

        // Remembered without a key, so the errors object from the first composition is the one
        // read on later recompositions.
        val errors = remember {
            fieldValidator.errors
        }

        // cornerRadius is truncated to whole dp and then converted to pixels, because
        // RoundedCornerShape(Float) takes pixels; for example 8.7 becomes 8 dp, which is 16f px at
        // density 2.0.
        val borderRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }

        // The result is true only when the model names a validation field and that field has a
        // non-empty error entry; a missing validation, a missing field name or a missing entry all
        // give false.
        val validationErrors = nativeAdModel.validation?.fieldName?.let { errors[it]?.isNotEmpty() } ?: false
        // takeIf returns null when there are no errors, so the normal color is used; it is also
        // used when there are errors but onError or its color is null.
        val borderColor = nativeAdModel.onError?.borderColor?.takeIf { validationErrors } ?: nativeAdModel.borderColor
        val textColor = nativeAdModel.onError?.textColor?.takeIf { validationErrors } ?: nativeAdModel.textColor

        // The when is exhaustive over InputType, so adding a value forces a new branch; NAME and
        // TEXT both use the plain text keyboard.
        val imeAnim = when (nativeAdModel.inputType) {
            InputType.EMAIL -> KeyboardOptions(keyboardType = KeyboardType.Email)
            InputType.PHONE -> KeyboardOptions(keyboardType = KeyboardType.Phone)
            InputType.NAME -> KeyboardOptions(keyboardType = KeyboardType.Text)
            InputType.AGE -> KeyboardOptions(keyboardType = KeyboardType.Number)
            InputType.TEXT -> KeyboardOptions(keyboardType = KeyboardType.Text)
        }.copy(imeAction = ImeAction.Next)

        // The modifier order matters: the outer padding acts as a margin outside the border, clip
        // keeps the background inside the rounded shape, and the inner padding insets the text.
        // The indicator lines are transparent, so only the custom border shows. Equal minLines and
        // maxLines fix the height at nativeAdModel.lines rows.
        TextField(
            value = fieldState.value,
            onValueChange = { value -> leadformState.updateString(fieldName, value) },
            modifier = modifier
                .padding(
                    start = nativeAdModel.margin.left.dp,
                    top = nativeAdModel.margin.top.dp,
                    end = nativeAdModel.margin.right.dp,
                    bottom = nativeAdModel.margin.bottom.dp
                )
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = toComposeColor(borderColor),
                    shape = RoundedCornerShape(borderRadius)
                )
                .clip(RoundedCornerShape(borderRadius))
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .testTag(testTag),
            placeholder = { Text(text = placeholder) },
            colors = TextFieldDefaults.colors(
                focusedTextColor = toComposeColor(textColor),
                unfocusedTextColor = toComposeColor(textColor),
                focusedSupportingTextColor = toComposeColor(textColor),
                unfocusedSupportingTextColor = toComposeColor(textColor),
                focusedLabelColor = toComposeColor(textColor),
                unfocusedLabelColor = toComposeColor(textColor),
                focusedPlaceholderColor = toComposeColor(textColor),
                unfocusedPlaceholderColor = toComposeColor(textColor),
                focusedContainerColor = toComposeColor(nativeAdModel.backgroundColor),
                unfocusedContainerColor = toComposeColor(nativeAdModel.backgroundColor),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            keyboardOptions = imeAnim,
            maxLines = nativeAdModel.lines,
            minLines = nativeAdModel.lines
        )
    }
}
