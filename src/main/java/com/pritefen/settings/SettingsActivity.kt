package com.pritefen.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.pritefen.R

/** Hosts the settings screens (graph nav_settings). */
class SettingsActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, SettingsActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host })
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_settings)
            supportFragmentManager.beginTransaction().replace(R.id.nav_host, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }
}
