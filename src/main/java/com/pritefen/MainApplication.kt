package com.pritefen

import android.app.Application
import com.pritefen.mcdpg.BaseMCDPGSetup

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        BaseMCDPGSetup().setup(this)
    }
}
