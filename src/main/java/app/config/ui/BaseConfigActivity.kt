package app.config.ui

import android.os.Bundle
import android.view.KeyEvent
import app.location.BaseActivity
import app.bundle.InputReader
import app.notify.ActionDispatcher
import app.runner.ActionRunner
import app.worker.PluginConfig
import app.worker.ThreadConfig
import com.google.android.gms.internal.ads.u3813

abstract class BaseConfigActivity<TInput, TOutput, TActionRunner : ActionRunner<TInput, TOutput>, THelper : ThreadConfig<TInput, TOutput, TActionRunner>> : BaseActivity(), PluginConfig<TInput> {
    val helper = u3813.㒩(ActionDispatcher(2, this))
    abstract fun createHelper(config: PluginConfig<TInput>): ConfigHelper
    abstract val layoutId: Int
    val shouldInflate = true

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        if (shouldInflate) {
            setContentView(layoutId)
            val configHelper = helper.value
            // Loads the input carried by the launching intent into the config, so the screen opens
            // with those values.
            configHelper.config.assignFromInput(InputReader.read(configHelper.intent, configHelper.config.context, configHelper.inputClass()))
            return
        }
        helper.value.finishConfig()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back press finishes the config. Auto-repeated key events fall through,
        // and returning true stops default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            helper.value.finishConfig()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
