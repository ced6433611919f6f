package util2

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

/**
 * Every callback is empty, so registration success and failure codes never reach the registrar.
 */
class RegistrationCallback(val registrar: NsdRegistrar) :
        NsdManager.RegistrationListener {
    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        // Registration for Nsd service failed!
    }

    override fun onServiceRegistered(nsdServiceInfo: NsdServiceInfo) {
        // Service registered!
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
        // Service has been unregistered!
    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        // Unregistration for Nsd service has failed!
    }
}
