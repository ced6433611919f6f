/*
 * Advertises this device on the local network as a DNS-SD service with a short random name. The
 * TXT attributes carry the device id, the label and fixed values. The system NsdManager is looked
 * up once at construction. Each registerService call builds a new service description and a new
 * callback.
 */
package util2

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.core2.Base58Uuid
import java.util.UUID

class NsdRegistrar(context: Context) {
    val nsdManager: NsdManager?
    var listener: RegistrationCallback? = null

    init {
        val sysManager =
                context.applicationContext.getSystemService(NsdManager::class.java) as NsdManager?
        this.nsdManager = sysManager
    }

    fun registerService() {
        val instance = NsdServiceInfo()
        val out = UUID.randomUUID().toString()
        // The name is the first 8 characters of a random UUID, such as "3f2a9c1b", so it changes
        // with each registration.
        val serviceName = out.take(8) + ""
        instance.setServiceName(serviceName)
        instance.setServiceType("_daldator._tcp.")

        var port: Int = DebugLog.getPort()
        // Port 7878 is advertised as 1. Every other port is published as returned.
        if (port == 7878) port = 1
        instance.setPort(port)

        instance.setAttribute("v", "90150")
        // Throws IllegalArgumentException if the stored id is not in UUID form, before any
        // registration takes place.
        val remoteUuid: UUID = UUID.fromString(DebugLog.getDeviceUuid())
        instance.setAttribute("i", Base58Uuid.encode(remoteUuid))
        instance.setAttribute("p", "1")
        instance.setAttribute("n", DeviceUtils.deviceNameLazy.value as String)
        val registrationCallback = RegistrationCallback(this)
        this.listener = registrationCallback
        // The !! throws if the system service was unavailable at construction. The callback stays
        // referenced through the listener field after this call.
        nsdManager!!.registerService(instance, 1, registrationCallback)
    }
}
