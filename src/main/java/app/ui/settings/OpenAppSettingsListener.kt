package app.ui.settings

import android.content.Intent
import android.net.Uri

import androidx.preference.Preference

import com.google.android.gms.internal.ads.u1ff7
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

import futures.CallbackToFutureAdapter

class OpenAppSettingsListener(val target: Any?) : CallbackToFutureAdapter.Resolver, Preference.OnPreferenceClickListener {

    /**
     * Opens the system app-details screen for this package. Returning true marks the click as
     * handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val fragment = target as AtvSettingsFragment
        val context = fragment.requireActivity()
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.parse("package:" + context.packageName)
        intent.addCategory("android.intent.category.DEFAULT")
        context.startActivity(intent)
        return true
    }

    /**
     * The class serves two roles, so target must be a CaptureSession here and a fragment in
     * onPreferenceClick.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer): Any? {
        val session = target as CaptureSession
        // The completer is checked and set under session.lock. The returned string is only a
        // label.
        synchronized(session.lock) {
            u1ff7.䌓("Release completer expected to be null", session.releaseCompleter == null)
            session.releaseCompleter = completer
            return "Release[session=$session]"
        }
    }
}
