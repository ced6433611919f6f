package app.ui.settings

import callbacks.ResultCallback

import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment

import concurrent.ListenableFuture

import futures.CallbackToFutureAdapter

import futureutils.AsyncFunction
import futureutils.TimeoutResolver

import scanner.ScanResult

import java.util.concurrent.TimeUnit

class ResultDelayFunction(val target: Any?) : AsyncFunction, ResultCallback {

    /**
     * Target must be a CapturePipeline.WaitTask.
     */
    override fun apply(input: Any?): ListenableFuture {
        val task = target as CapturePipeline.WaitTask
        val delayNanos = CapturePipeline.WaitTask.TIMEOUT_NANOS
        val scheduledExecutor = task.scheduledExecutor
        val control = task.cameraControl
        val checker = ResultChecker()
        val delayMillis = TimeUnit.NANOSECONDS.toMillis(delayNanos)
        val listener = CapturePipeline.ResultListener(checker)
        control.addCaptureResultListener(listener)
        val removeTask = RemoveListenerTask(control, listener)
        val executor = control.executor
        val future = listener.future
        // The listener is removed on the control's executor once the result future completes,
        // whatever the outcome.
        future.delegate.addListener(removeTask, executor)
        // The wait is limited to TIMEOUT_NANOS, converted to milliseconds.
        return CallbackToFutureAdapter.getFuture(TimeoutResolver(future, scheduledExecutor, delayMillis))
    }

    /**
     * Target must be an AtvSettingsFragment.
     */
    override fun accept(value: Any?) {
        val fragment = target as AtvSettingsFragment
        val result = value as ScanResult
        fragment.onScanResult(result, fragment)
    }
}
