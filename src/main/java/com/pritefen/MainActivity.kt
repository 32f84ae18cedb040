package com.pritefen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.injection.ActivityComponent
import com.pritefen.webview.CookieHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dao.RegionDao
import javax.inject.Inject

class MainActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    @Inject
    lateinit var cookieHelper: CookieHelper

    @Inject
    lateinit var historyDao: RegionDao

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        // Fields are injected once the activity has its context, before onCreate, as Hilt does.
        addOnContextAvailableListener { (generatedComponent() as ActivityComponent).injectMainActivity(this) }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
