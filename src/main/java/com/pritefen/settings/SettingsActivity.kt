/*
 * An activity whose only content is a navigation host for the nav_settings graph. It injects
 * itself through a lazily built activity component manager as soon as a context is available.
 */
package com.pritefen.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.injection.ActivityComponent
import com.pritefen.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Hosts the settings screens (graph nav_settings); injected from the app's graph as Hilt does. */
class SettingsActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, SettingsActivity::class.java))
    }

    /**
     * Created on first use; this one manager backs both componentManager() and
     * generatedComponent().
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // The listener runs during super.onCreate, before the rest of onCreate, so injected fields
        // are set by the time the host is built.
        addOnContextAvailableListener { (generatedComponent() as ActivityComponent).injectSettingsActivity(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host })
        // Only on a fresh start; after recreation the fragment manager restores the
        // NavHostFragment itself, and adding one here would create a second host.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_settings)
            // commitNow attaches the host before onCreate returns. Making it the primary
            // navigation fragment lets it handle back presses.
            supportFragmentManager.beginTransaction().replace(R.id.nav_host, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }
}
