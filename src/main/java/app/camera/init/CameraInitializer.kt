/*
 * Builds the CameraX initialization as a future chain while holding the holder's lock, and reports
 * the outcome to the given completer. The chain starts from an already completed null future,
 * swaps in the store's initialization future through CameraXReadyFunction, and attaches a
 * CameraInitCallback that receives the result. The method itself returns a fixed string.
 */
package app.camera.init

import app.concurrent.FutureAdapter
import app.executor.CameraExecutors
import app.futures.FutureChain
import app.futures.Futures
import app.futures.ImmediateFuture
import camera.analysis.ContextualStore
import com.google.android.material.search.u4a0_2

class CameraInitializer(
    val holder: CameraXHolder,
    val contextual: ContextualStore
) : FutureAdapter.Completer {
    override fun invoke(completer: FutureAdapter.Handle): Any {
        // Holding holder.lock makes building the chain and attaching the listener one step
        // relative to any other code that locks on the same object.
        synchronized(holder.lock) {
            // Start from an already completed future and chain the CameraX initialization onto it
            val future = FutureChain.from(ImmediateFuture.Success.NULL_RESULT)
            val readyFunction = CameraXReadyFunction(contextual)
            val chained = Futures.transformAsync(future, u4a0_2(readyFunction), CameraExecutors.directExecutor())
            val initCallback = CameraInitCallback(completer, contextual)
            val executor = CameraExecutors.directExecutor()
            // With a direct executor, the callback runs on whichever thread completes the chained
            // future, with no hand-off to another thread.
            chained.addListener(Futures.CallbackListener(chained, initCallback), executor)
        }
        return "ProcessCameraProvider-initializeCameraX"
    }
}
