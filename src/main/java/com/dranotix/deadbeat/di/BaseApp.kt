/*
 * Application class on which Hilt builds its singleton graph. It turns the app's logging flag off
 * at startup and installs MultiDex when the base context attaches.
 */
package com.dranotix.deadbeat.di

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.dranotix.deadbeat.utils.Log
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class BaseApp : Hilt_BaseApp() {


    override fun onCreate() {
        super.onCreate()
        Log.isLogEnabled = false
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
