/*
 * Runs the continuation on the given executor and returns Unit at once. Beforehand it registers a
 * u1575_2 with the emitter through DirectExecutor, and that u1575_2 shares the isConnected flag
 * with CollectRunnable.
 */
package app.executor

import androidx.appcompat.widget.u1575_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

internal class ExecutorCollector<out T>(
    private val executor: Executor,
    private val continuation: () -> T
) : u3df9.u42d_2.u42d_3 {
    override fun Ҡ(emitter: u3df9.u42d_2.u403_2): Any? {
        val isConnected = AtomicBoolean(false)
        emitter.Ѓ(u1575_2(1, isConnected), DirectExecutor.INSTANCE)
        executor.execute(CollectRunnable(isConnected, emitter, continuation))
        return Unit
    }
}
