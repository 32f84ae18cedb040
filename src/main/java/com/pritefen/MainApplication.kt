package com.pritefen

import android.app.Application

class MainApplication : Application()
