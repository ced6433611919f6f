package app.tv

import app.receiver.DreamingReceiver
import com.talrobex.daldator.service.tv.AtvService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ServiceReconnectLoop(val service: AtvService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits in one-second steps for as long as the dreaming flag stays true
        do {
            service.applicationContext
            // The body runs before the check, so this waits at least one second even when the flag
            // is already false.
            delay(1000L)
        } while (DreamingReceiver.dreamingData.value == true)
    }
}
