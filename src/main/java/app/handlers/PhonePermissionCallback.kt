package app.handlers

import androidx.activity.result.ActivityResultCallback
import app.decode2.AppLog

/** Last step of the permission chain: nothing further is requested. */
class PhonePermissionCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        AppLog.debug("call log permission granted: $result")
    }
}
