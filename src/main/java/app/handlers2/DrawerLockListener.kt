/*
 * Locks the navigation drawer closed while the nav controller shows the app notification settings,
 * permission or servers destinations, and unlocks it for every other destination.
 */
package app.handlers2

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.PhoneActivity

class DrawerLockListener(
    private val activity: PhoneActivity,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // This runs on each destination change, so leaving a locked screen restores the unlocked
        // mode. For example, nav_app_servers gives LOCK_MODE_LOCKED_CLOSED and any other id gives
        // LOCK_MODE_UNLOCKED.
        val lockMode = when (destination.id) {
            R.id.nav_app_notif_settings ->
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            R.id.nav_app_permission ->
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            R.id.nav_app_servers ->
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            else ->
                DrawerLayout.LOCK_MODE_UNLOCKED
        }
        activity.binding.drawer.setDrawerLockMode(lockMode)
    }
}
