package com.talrobex.daldator.ui

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.edit
import common.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    private fun button(view: View): Button? = when (view) {
        is Button -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it)) }
        else -> null
    }

    /** Presses Next/Done; a permission ask that comes up is answered with a denial. */
    private fun next(activity: IntroActivity): Boolean {
        val before = shadowOf(activity).lastRequestedPermission
        button(activity.window.decorView)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        if (request == null || request === before) return false
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        return true
    }

    @Test
    fun firstStartShowsTheIntroUntilItsDone() {
        Preferences.statusPreferences.value.edit(commit = true) { remove(PhoneActivity.INTRO_SHOWN) }
        val intro = shadowOf(Robolectric.buildActivity(PhoneActivity::class.java).setup().get()).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intro.component!!.className)

        val activity = Robolectric.buildActivity(IntroActivity::class.java, intro).setup().get()
        // Full version: six slides; leaving slides 3, 4 and 5 asks for permissions.
        val asked = (1..5).map { next(activity) }
        assertEquals(listOf(false, false, true, true, true), asked)
        assertFalse(activity.isFinishing)

        next(activity)
        assertTrue(activity.isFinishing)
        // Once done, the main screen starts without it.
        shadowOf(activity).clearNextStartedActivities()
        assertNull(shadowOf(Robolectric.buildActivity(PhoneActivity::class.java).setup().get()).nextStartedActivity)
    }
}
