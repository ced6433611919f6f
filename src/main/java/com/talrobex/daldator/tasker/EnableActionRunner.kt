package com.talrobex.daldator.tasker

import android.content.Context
import com.fenvolia.taskerpluginlibrary.action.TaskerPluginRunnerActionNoOutputOrInput
import com.talrobex.daldator.R
import matching.DefaultMatcher
import app.worker.IntentMatcher
import app.decode2.Premium
import settings.AtvPrefs
import strings.StringResources
import taskerinput.TaskerInput

class EnableActionRunner : TaskerPluginRunnerActionNoOutputOrInput() {

    companion object {
        // Encoded string data
        private val encodedStrings = shortArrayOf(537, 533, 532, 526, 543, 514, 526, 624, 631, 617, 620, 621)
    }

    override fun run(context: Context, destroyer: TaskerInput<Unit>): IntentMatcher<Unit> {

        // Mirrors the disable runner with true. Both conditions are required, otherwise the call
        // does nothing.
        if (Premium.isPremium() && AtvPrefs.isTaskerEnabled()) {
            with(AtvPrefs.getSettings().prefs.edit()) {
                putBoolean(StringResources.getString(R.string.key_pref_atv_enable), true)
                // Writes to disk asynchronously, while readers of the preferences see the new
                // value immediately.
                apply()
            }
        }
        return DefaultMatcher()
    }
}
