/*
 * Registers ErrorCallback's layout_error page as LoadSir's default error view at startup, for
 * every page registered later.
 */
package com.tellerel.core

import android.app.Application
import com.kingja.loadsir.core.*

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        LoadSir.beginBuilder().addCallback(ErrorCallback()).commit()
    }
}

class ErrorCallback : Callback() {
    override fun onCreateView() = R.layout.layout_error
}
