// Temporary stand-in for the app's own App (src/main/java/com/talrobex/daldator/App.kt, helper start's); delete once that file is in the build.
package com.talrobex.daldator

import android.app.Application

open class App : Application() {
    init {
        app = this
    }

    companion object {
        private lateinit var app: App

        @JvmStatic
        fun getInstance(): App = app
    }
}
