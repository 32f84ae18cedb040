package com.pritefen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.injection.UriLauncher

class MainActivity : AppCompatActivity(), UriLauncher {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host })
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_main)
            supportFragmentManager.beginTransaction().replace(R.id.nav_host, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }

    fun navigator(): NavController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** Opens one of the bottom destinations with [args] as its arguments. */
    fun navigateTo(destination: Destination, args: HashMap<String, Any>) {
        navigator().navigate(destination.navId, bundleOf(*args.toList().toTypedArray()))
    }

    override fun openUri(uri: Uri, title: String) {
        startActivity(Intent(Intent.ACTION_VIEW, uri).putExtra(Intent.EXTRA_TITLE, title))
    }
}
