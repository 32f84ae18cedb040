package com.pritefen

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import config.ConfigViewModel

/** Base of the app's activities: hands out the activity's configuration view model. */
abstract class BaseActivity : AppCompatActivity() {
    private val configViewModel: ConfigViewModel by viewModels()

    fun configViewModel(): ConfigViewModel = configViewModel
}
