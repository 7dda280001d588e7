package com.kk.braincode.app

import android.app.Application
import app.media.MusicPlayer
import app.prefs.PreferenceStore
import appmodules.ModulesHolder
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin with the program's module, bound to this application as the Android context.
 */
open class BrainApp : Application() {

    val musicPlayer: MusicPlayer by inject()
    val preferences: PreferenceStore by inject()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BrainApp)
            modules(ModulesHolder.module)
        }
    }
}
