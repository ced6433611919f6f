/*
 * A base Tasker plugin configuration activity that routes creation and back presses through a
 * lazily built helper. The helper is built from ActionDispatcher on the first access to
 * helper.value, which happens after setContentView in onCreate. Subclasses supply layoutId and
 * createHelper.
 */
package app.config.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import app.notify.ActionDispatcher
import com.joaomgcd.taskerpluginlibrary.action.TaskerPluginRunnerAction
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig
import com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper

abstract class BaseConfigActivity<TInput : Any, TOutput : Any, TActionRunner : TaskerPluginRunnerAction<TInput, TOutput>, THelper : TaskerPluginConfigHelper<TInput, TOutput, TActionRunner>> : AppCompatActivity(), TaskerPluginConfig<TInput> {
    @Suppress("UNCHECKED_CAST")
    val helper = lazy { ActionDispatcher(2, this).invoke() as THelper }
    abstract fun createHelper(config: TaskerPluginConfig<TInput>): THelper
    /**
     * The application context is handed to the plugin library here instead of this activity.
     */
    override val context: Context
        get() = applicationContext
    abstract val layoutId: Int
    val shouldInflate = true

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        if (shouldInflate) {
            setContentView(layoutId)
            helper.value.onCreate()
            return
        }
        helper.value.finishForTasker()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only a first back press (repeatCount 0) finishes through the helper and consumes the
        // event. Held repeats and all other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            helper.value.finishForTasker()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
