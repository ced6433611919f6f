package com.talrobex.daldator

import android.util.Log
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper

/**
 * Robolectric uses this class in place of App (it looks for "Test" + the application's name):
 * the manifest's androidx.startup provider that initialises WorkManager on a device is not run
 * here, so the test WorkManager is set up before App.onCreate schedules its works.
 */
class TestApp : App() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            this,
            Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG)
                .setExecutor(SynchronousExecutor())
                .build()
        )
        super.onCreate()
    }
}
