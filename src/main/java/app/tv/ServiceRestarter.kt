package app.tv

import android.content.Context
import util2.NsdRegistrar
import com.talrobex.daldator.service.tv.AtvService

/**
 * Callback that restarts the NSD registration of the AtvService.
 */
class ServiceRestarter(val service: AtvService) : (Boolean) -> Unit {
    /**
     * When true, unregisters the current NSD registration and registers a new one.
     *
     * @param isForUnregister Whether the registration should be renewed
     */
    override fun invoke(isForUnregister: Boolean) {
        // False leaves the current registration untouched.
        if (!isForUnregister) {
            return
        }
        val registrar: NsdRegistrar? = service.nsdRegistration
        if (registrar != null) {
            // The old listener must be unregistered here, because the reference is overwritten
            // below and the old registrar becomes unreachable from the service.
            registrar.nsdManager?.unregisterService(registrar.listener)
        }
        AtvService.portState.value
        val context: Context = service.applicationContext
        val changed: NsdRegistrar = NsdRegistrar(context)
        service.nsdRegistration = changed
        changed.registerService()
    }
}
