/*
 * Tasker action runner that switches the app's enable preference on. It is the mirror of the
 * disable runner: true is written under the key from R.string.key_pref_atv_enable only when both
 * the Premium check and the Tasker-enabled check pass. A success result is returned either way.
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

class EnableActionRunner : TaskerPluginRunnerActionNoOutputOrInput() {

    companion object {
        // Encoded string data
        private val encodedStrings = shortArrayOf(537, 533, 532, 526, 543, 514, 526, 624, 631, 617, 620, 621)
    }

    override fun run(context: Context, destroyer: TaskerInput<Unit>): TaskerPluginResult<Unit> {

        // A failed check leaves the preference untouched, but the result below still tells Tasker
        // the action succeeded.
        if (Premium.isPremium() && AtvPrefs.isTaskerEnabled()) {
            with(AtvPrefs.getSettings().prefs.edit()) {
                putBoolean(context.getString(R.string.key_pref_atv_enable), true)
                // apply writes in the background, so the change can land after run has returned.
                apply()
            }
        }
        return TaskerPluginResultSucess()
    }
}
