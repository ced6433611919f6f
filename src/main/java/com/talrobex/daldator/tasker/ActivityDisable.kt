/*
 * Provides an input-free Tasker configuration activity. On creation it casts the helper built
 * lazily by HelperFactory(1, this) to DisableActionHandler and immediately calls finishForTasker.
 */
package com.talrobex.daldator.tasker

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigNoInput

import factory.HelperFactory

import app.config.ui.DisableActionHandler

class ActivityDisable : Activity(), TaskerPluginConfigNoInput {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (lazyState.value as DisableActionHandler).finishForTasker()
    }

    /**
     * Built on first access in onCreate. The cast there fails with ClassCastException unless this
     * factory yields a DisableActionHandler.
     */
    val lazyState = lazy(HelperFactory(1, this))

    override val context: Context
        get() = applicationContext

    companion object {
        const val defaultIndex = 0
    }
}
