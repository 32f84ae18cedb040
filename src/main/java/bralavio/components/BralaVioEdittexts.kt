/*
 * Builds the form inputs as stateless Compose fields. Each text field shows the value it is given
 * and hands every edit back through onValueChange, so the caller owns the text and must pass the
 * new value back in for typing to appear. The name, email, location and phone fields add a
 * required or optional word to their label based on isRequired. All text fields share one colour
 * scheme from getEditTextColorsScheme, while ChoosePhotoComponent opens an image picker and
 * returns the chosen URIs.
 */
package bralavio.components

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.compose.getBrandColor
import app.contracts.MultiplePhotosContract
import app.settings.ui.PremiumButton
import app.settings.ui.PremiumButtonType

/**
 * All editText components are created and organized here
 */
@Composable
fun ContentComponent(description: String,
                     onValueChange: (String) -> Unit) {

    // The controller can be null when no software keyboard is available, which is why the keyboard
    // actions use a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Next is the IME action, but its handler only hides the keyboard and does not move focus, so
    // the user has to tap the following field themselves.
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    )
    val keyboardActions = KeyboardActions(onNext = {
        keyboardController?.hide()
    })

    // Unlike the other fields this one is not singleLine, so the fixed 150 dp height lets a
    // description wrap over several lines.
    TextField(
        modifier = Modifier
            .height(150.dp)
            .fillMaxWidth(),
        value = description,
        label = { Text(stringResource(id = R.string.description)) },
        onValueChange = { onValueChange(it) },
        colors = getEditTextColorsScheme(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

@Composable
fun NameComponent(name: String,
                  isRequired: Boolean,
                  onValueChange: (String) -> Unit) {

    val keyboardController = LocalSoftwareKeyboardController.current
    // This is resolved during composition, so a change in isRequired recomposes the label. The
    // label reads as the field name, a space, then this word.
    val requirementState = stringResource(if (isRequired) R.string.required else R.string.optional)
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    )
    val keyboardActions = KeyboardActions(onNext = {
        keyboardController?.hide()
    })

    TextField(
        modifier = Modifier
            .fillMaxWidth(),
        value = name,
        label = { Text("${stringResource(id = R.string.your_name)} $requirementState") },
        onValueChange = { onValueChange(it) },
        singleLine = true,
        colors = getEditTextColorsScheme(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

@Composable
fun EmailComponent(email: String,
                   isRequired: Boolean,
                   onValueChange: (String) -> Unit) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val requirementState = stringResource(if (isRequired) R.string.required else R.string.optional)
    // The Email type only changes the keyboard layout. Nothing here checks the address format, so
    // the caller gets any text that was typed.
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Next
    )
    val keyboardActions = KeyboardActions(onNext = {
        keyboardController?.hide()
    })

    TextField(
        modifier = Modifier
            .fillMaxWidth(),
        value = email,
        label = { Text("${stringResource(id = R.string.your_email)} $requirementState") },
        onValueChange = { onValueChange(it) },
        singleLine = true,
        colors = getEditTextColorsScheme(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

@Composable
fun LocationComponent(location: String,
                      isRequired: Boolean,
                      onValueChange: (String) -> Unit) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val requirementState = stringResource(if (isRequired) R.string.required else R.string.optional)
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Next
    )
    val keyboardActions = KeyboardActions(onNext = {
        keyboardController?.hide()
    })

    TextField(
        modifier = Modifier
            .fillMaxWidth(),
        value = location,
        label = { Text("${stringResource(id = R.string.location)} $requirementState") },
        onValueChange = { onValueChange(it) },
        singleLine = true,
        colors = getEditTextColorsScheme(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

@Composable
fun PhoneNumberComponent(phone: String,
                         isRequired: Boolean,
                         onValueChange: (String) -> Unit) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val requirementState = stringResource(if (isRequired) R.string.required else R.string.optional)
    // This is the last field in the sequence, so Done replaces Next. Only onDone is set below,
    // which means the hide is tied to the Done key.
    val keyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    )
    val keyboardActions = KeyboardActions(onDone = {
        keyboardController?.hide()
    })

    TextField(
        modifier = Modifier
            .fillMaxWidth(),
        value = phone,
        label = { Text("${stringResource(id = R.string.phone_number)} $requirementState") },
        onValueChange = { onValueChange(it) },
        singleLine = true,
        colors = getEditTextColorsScheme(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

@Composable
fun ChoosePhotoComponent(onAddMediaPressed: () -> Unit,
                         onImagesSelected: (List<Uri>) -> Unit) {

    // The launcher is registered during composition and remembered across recompositions. The
    // contract's List<Uri> result goes straight to onImagesSelected with no filtering.
    val launcher =
        rememberLauncherForActivityResult(contract = MultiplePhotosContract(), onResult = {
            onImagesSelected(it)
        })
    PremiumButton(
        text = stringResource(R.string.report_attach_images),
        type = PremiumButtonType.Secondary,
        enabled = true,
        onClick = {
            onAddMediaPressed()
            launcher.launch("image/*")
        }
    )
}

/**
 * This must be called from a composable because it reads MaterialTheme and a colour resource.
 */
@Composable
private fun getEditTextColorsScheme(): TextFieldColors {
    // The brand colour is used for the cursor, the focused underline and the focused label. The
    // unfocused underline comes from a colour resource, and every other colour keeps the
    // TextFieldDefaults value.
    return TextFieldDefaults.textFieldColors(
        cursorColor = MaterialTheme.colors.getBrandColor(),
        focusedIndicatorColor = MaterialTheme.colors.getBrandColor(),
        unfocusedIndicatorColor = colorResource(id = R.color.purple_200_transparent),
        focusedLabelColor = MaterialTheme.colors.getBrandColor(),
    )
}
