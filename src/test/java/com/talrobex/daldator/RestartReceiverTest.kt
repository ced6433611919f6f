package com.talrobex.daldator

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.talrobex.daldator.receiver.RestartReceiver
import com.talrobex.daldator.util.ProWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestartReceiverTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    private fun proWorkDelay(): Long {
        val info = WorkManager.getInstance(app).getWorkInfosByTag(ProWorker::class.java.name).get()
            .single { !it.state.isFinished }
        return WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!.initialDelay
    }

    @Test
    fun bootSchedulesProWorkerAfterTheBootDelay() {
        RestartReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(5000L, proWorkDelay())
        RestartReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        assertEquals(0L, proWorkDelay())
    }
}
