package app.handlers

import com.talrobex.daldator.ui.fragment.settings.ServerFragment
import app.launch.LaunchScreen
import app.provider.ValueSource
import app.result.ResultCallback
import app.scan.ScanResult
import app.values.ValueFactory

/**
 * owner's type depends on the interface called: a ServerFragment, a ValueFactory or a BooleanRef.
 */
class ServerResultHandler(val owner: Any?) : ResultCallback<Any>, ValueSource, LaunchScreen.Condition {
    override fun onResult(result: Any) {
        val fragment = owner as ServerFragment
        val ex = result as ScanResult
        fragment.handleScanResult(ex, fragment)
    }

    override fun getValue(): Any? {
        return (owner as ValueFactory).create()
    }

    override fun isEnabled(): Boolean {
        // Reads the shared flag at call time, so later changes to it are seen.
        return (owner as kotlin.jvm.internal.Ref.BooleanRef).element
    }

}
