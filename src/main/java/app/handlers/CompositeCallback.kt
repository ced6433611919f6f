package app.handlers

import android.content.ClipData
import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.preference.Preference
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.ui.PermissionPreference
import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment
import inputcontent.InputContentInfo
import json.ObjectFactory
import jsonerror.JsonTypeException
import tasks.TaskCallback
import tasks.TaskChain
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.concurrent.CountDownLatch

/**
 * Each method casts owner to a different type. Only the method that matches the owner's actual
 * type can be used.
 */
class CompositeCallback(val owner: Any) :
    Preference.OnPreferenceChangeListener, ObjectFactory, TaskCallback {

    /**
     * Enables the listener component and opens the settings screen.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val fragment = owner as AtvSettingsFragment
        val activity = fragment.requireActivity()
        activity.packageManager.setComponentEnabledSetting(
            ComponentName(activity, NotificationListener::class.java),
            1,
            1
        )
        val permissions = PermissionPreference.excludedPermissions
        PermissionPreference.SettingsHelper.openSettings(
            fragment.requireActivity(),
            fragment.settingsLauncher
        )
        // Always false, so this change never stores the preference value.
        return false
    }

    fun commitContent(
        info: InputContentInfo,
        flags: Int,
        opts: Bundle?,
    ): Boolean {
        val connection = owner as androidx.appcompat.widget.u4313_2
        var extras = opts
        val sdk = Build.VERSION.SDK_INT
        // On API 25+ with bit 1 of flags set, permission is requested first. A failure aborts with
        // false and inserts nothing.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                info.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfo = info.impl.getInputContentInfo() as Parcelable
            // A copy is made so the caller's bundle is not modified.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
        }
        val impl = info.impl
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val clipBuilder = ContentInfoCompat.Builder(clip, 2)
        clipBuilder.setLinkUri(impl.getLinkUri())
        clipBuilder.setExtras(extras)
        // performReceiveContent returns the part it did not consume. null means everything was
        // accepted, so only that case returns true.
        val granted = ViewCompat.performReceiveContent(connection, clipBuilder.build())
        return granted == null
    }

    /**
     * An EnumMap needs its key class. A raw type, or a non-Class first argument such as a
     * wildcard, throws JsonTypeException.
     */
    override fun construct(): Any {
        val type = owner as Type
        if (type is ParameterizedType) {
            val arg = type.actualTypeArguments[0]
            if (arg is Class<*>) {
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(arg as Class<Nothing>)
            }
        }
        throw JsonTypeException("Invalid EnumMap type: " + type.toString())
    }

    override fun invoke(chain: TaskChain?): Any? {
        // Releases one count of the waiting latch. The chain itself is ignored.
        val latch = owner as CountDownLatch
        latch.countDown()
        return null
    }
}
