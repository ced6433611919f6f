/*
 * Acts as two callbacks over one target: accept hands a Boolean to a ScannerHandler, and
 * attachCompleter stores the completer on a CapturePipeline.ResultListener.
 */
package app.ui.settings

import callbacks.ResultCallback

import futures.CallbackToFutureAdapter

import scanner.ScannerHandler

class ScanResultConsumer(val target: Any?) : CallbackToFutureAdapter.Resolver, ResultCallback {

    override fun accept(value: Any?) {
        val handler = target as ScannerHandler
        // A null value throws on !!.
        val granted = value as Boolean?
        handler.onResult(granted!!)
    }

    /**
     * Casts target to a different type than accept, so target must match whichever method is
     * called.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer): Any? {
        (target as CapturePipeline.ResultListener).completer = completer
        return "waitFor3AResult"
    }
}
