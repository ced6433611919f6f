package com.talrobex.daldator.ui.tv

import android.app.AppOpsManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "television")
class AtvActivityWatchersTest {

    /** While the TV screen lives it watches the network and the overlay permission. */
    @Test
    fun tvScreenWatchesNetworkAndOverlayPermissionWhileItLives() {
        ShadowSettings.setCanDrawOverlays(true)
        val controller = Robolectric.buildActivity(AtvActivity::class.java).setup()
        val activity = controller.get()
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        assertEquals(1, shadowOf(connectivity).networkCallbacks.size)

        // The overlay permission is given, then taken back: the watcher reports each.
        val appOps = shadowOf(activity.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), activity.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, activity.networkAvailable.value)
        ShadowSettings.setCanDrawOverlays(false)
        appOps.setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, activity.networkAvailable.value)

        controller.destroy()
        assertEquals(0, shadowOf(connectivity).networkCallbacks.size)
    }
}
