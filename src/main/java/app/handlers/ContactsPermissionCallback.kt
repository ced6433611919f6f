package app.handlers

import androidx.activity.result.ActivityResultCallback
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

/**
 * Result of the contacts step of the permission chain contacts -> phone; a grant goes on with the
 * phone step.
 */
class ContactsPermissionCallback(val fragment: AtvSettingsFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            fragment.requestPhonePermission()
        }
    }
}
