/*
 * Tasker configuration screen for an action that takes no input. As soon as the activity is
 * created, it builds its handler through the lazy factory and finishes straight back to Tasker
 * without collecting any values.
 */
package com.talrobex.daldator.tasker

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigNoInput
import app.config.ui.ConfigFactory
import app.config.ui.EnableActionHandler

class ActivityEnable : Activity(), TaskerPluginConfigNoInput {

    /**
     * The factory receives this activity when the field is set up, but the handler itself is only
     * built on first access to value, which happens in onCreate after super.onCreate.
     */
    @JvmField
    val lazyHandler = lazy(ConfigFactory(this))

    /**
     * Returns the application context rather than the activity, so whatever the plugin library
     * keeps from it does not hold on to this short-lived activity.
     */
    override val context: Context
        get() = applicationContext

    companion object {
        // Encoded string data
        private val encodedStrings = shortArrayOf(2465, 2467, 2482, 2439, 2486, 2486, 2474, 2479, 2469, 2471, 2482, 2479, 2473, 2472, 2437, 2473, 2472, 2482, 2467, 2494, 2482, 2542, 2536, 2536, 2536, 2543)
        const val initialState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (lazyHandler.value as EnableActionHandler).finishForTasker()
    }
}
