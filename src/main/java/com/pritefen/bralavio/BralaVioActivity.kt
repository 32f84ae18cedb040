package com.pritefen.bralavio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.MaterialThemeCompose
import com.pritefen.R

/** The "report news" screen the header's report button opens. */
class BralaVioActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialThemeCompose {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.news_report), style = MaterialTheme.typography.h5)
                    Text(stringResource(R.string.news_report_intro))
                }
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BralaVioActivity::class.java))
        }
    }
}
