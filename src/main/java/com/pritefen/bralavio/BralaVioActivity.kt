/*
 * Shows a scrollable Compose form for reporting news: a heading and intro, a description field,
 * required name and email fields, optional location and phone fields, and a photo picker. Each
 * field's text lives in its own rememberSaveable state. Every component gets the current value and
 * writes edits back through its lambda, which recomposes the form. Other screens open it through
 * start.
 */
package com.pritefen.bralavio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.MaterialThemeCompose
import bralavio.components.ChoosePhotoComponent
import bralavio.components.ContentComponent
import bralavio.components.EmailComponent
import bralavio.components.LocationComponent
import bralavio.components.NameComponent
import bralavio.components.PhoneNumberComponent
import com.pritefen.R

/** The "report news" screen the header's report button opens: the report form's fields and photo picker. */
class BralaVioActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialThemeCompose {
                // rememberSaveable keeps each typed string when the activity is recreated, for
                // example on rotation, because a String can be stored in the saved-state Bundle.
                var description by rememberSaveable { mutableStateOf("") }
                var name by rememberSaveable { mutableStateOf("") }
                var email by rememberSaveable { mutableStateOf("") }
                var location by rememberSaveable { mutableStateOf("") }
                var phone by rememberSaveable { mutableStateOf("") }
                // verticalScroll comes before padding, so the 16dp padding sits inside the
                // scrolling content and scrolls with it.
                Column(
                    Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(stringResource(R.string.news_report), style = MaterialTheme.typography.h5)
                    Text(stringResource(R.string.news_report_intro))
                    // Each component is controlled. It shows only the value passed in, so an edit
                    // appears only after its lambda writes the new text into the state above.
                    ContentComponent(description) { description = it }
                    NameComponent(name, isRequired = true) { name = it }
                    EmailComponent(email, isRequired = true) { email = it }
                    LocationComponent(location, isRequired = false) { location = it }
                    PhoneNumberComponent(phone, isRequired = false) { phone = it }
                    // The form has no send action, so the picked photos are not kept.
                    ChoosePhotoComponent(onAddMediaPressed = {}, onImagesSelected = {})
                }
            }
        }
    }

    companion object {
        /**
         * No extras are put on the Intent, so a fresh start always opens the form with empty
         * fields.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BralaVioActivity::class.java))
        }
    }
}
