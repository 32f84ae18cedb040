package com.pritefen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.attachMiniplayer

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        attachMiniplayer(this)
    }
}
