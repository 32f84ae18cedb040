package validation

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import be.pellatix.advertising.banner.leadform.InputType
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import leadform.LeadformState

/** Checks a lead form's fields and keeps the error of each invalid one, for its controls and labels to show. */
class FieldValidator {
    /** The error of each invalid field, by the field name of its validation. */
    val errors: SnapshotStateMap<String, String> = mutableStateMapOf()

    fun getLeadformInvalidStatus(): Map<String, String> = errors

    fun reset() = errors.clear()

    /**
     * Checks the inputs and checkboxes among [parts] (and on their lead forms' pages) that have a
     * validation against their values in [state]. True when all are valid.
     */
    internal fun validate(parts: List<NativeAdModel>, state: LeadformState): Boolean {
        errors.clear()
        parts.flatMap { if (it is NativeAdModel.Leadform) it.pages else listOf(it) }.forEach { part ->
            when (part) {
                is NativeAdModel.LeadformInput -> part.validation?.let { validation ->
                    inputError(part, state.stringField(part.name).value.trim(), validation.required)?.let { errors.put(validation.fieldName, it) }
                }
                is NativeAdModel.LeadformCheckbox -> part.validation?.takeIf { it.required }?.let { validation ->
                    if (!state.booleanField(part.name, part.checked).value) errors.put(validation.fieldName, REQUIRED)
                }
                else -> null
            }
        }
        return errors.isEmpty()
    }

    private fun inputError(part: NativeAdModel.LeadformInput, value: String, required: Boolean): String? = when {
        value.isEmpty() -> REQUIRED.takeIf { required }
        part.inputType == InputType.EMAIL && !EMAIL.matches(value) -> INVALID
        part.inputType == InputType.PHONE && !PHONE.matches(value) -> INVALID
        part.inputType == InputType.AGE && value.toIntOrNull()?.takeIf { it in 1..130 } == null -> INVALID
        else -> null
    }

    private companion object {
        const val REQUIRED = "Dit veld is verplicht"
        const val INVALID = "Deze waarde is niet geldig"
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        val PHONE = Regex("\\+?[0-9 ()-]{6,}")
    }
}
