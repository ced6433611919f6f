/*
 * Tasker action runner that switches the app's enable preference off. run writes false under the
 * key named by R.string.key_pref_atv_enable, but only when both the Premium check and the
 * Tasker-enabled check pass. In every case it reports success.
 */
package com.talrobex.daldator.tasker

import android.content.Context
import com.joaomgcd.taskerpluginlibrary.action.TaskerPluginRunnerActionNoOutputOrInput
import com.joaomgcd.taskerpluginlibrary.input.TaskerInput
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResult
import com.joaomgcd.taskerpluginlibrary.runner.TaskerPluginResultSucess
import com.talrobex.daldator.R
import app.decode2.Premium
import app.daldator.AtvPrefs

class DisableActionRunner : TaskerPluginRunnerActionNoOutputOrInput() {

    companion object {
        // Encoded string data
        private val encodedStrings = shortArrayOf(2734, 2722, 2723, 2745, 2728, 2741, 2745, 1789, 1786, 1764, 1761, 1760)
    }

    override fun run(context: Context, destroyer: TaskerInput<Unit>): TaskerPluginResult<Unit> {

        // If either check fails, nothing is written, yet Tasker still receives a success result
        // and shows no error for the skipped change.
        if (Premium.isPremium() && AtvPrefs.isTaskerEnabled()) {
            with(AtvPrefs.getSettings().prefs.edit()) {
                putBoolean(context.getString(R.string.key_pref_atv_enable), false)
                // apply saves asynchronously, so run may return before the new value reaches disk.
                apply()
            }
        }
        return TaskerPluginResultSucess()
    }
}
