package com.talrobex.daldator

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.decode2.Premium
import com.talrobex.daldator.util.ProWorker
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProWorkerTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    private fun run(attempt: Int): ListenableWorker.Result = runBlocking {
        withTimeout(20_000) {
            TestListenableWorkerBuilder<ProWorker>(app).setRunAttemptCount(attempt).build().doWork()
        }
    }

    @Test
    fun billingUnavailableRetriesThenGivesUpUnpaid() {
        // no Play Store here: the purchases can't be read
        assertEquals(ListenableWorker.Result.retry(), run(0))
        assertEquals(ListenableWorker.Result.success(), run(4))
        assertFalse(Premium.isPremium())
    }
}
