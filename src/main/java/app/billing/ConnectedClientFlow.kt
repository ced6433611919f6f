package app.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps values emitted by the upstream [Flow] to a new type and emits the mapped values to the
 * downstream [FlowCollector].
 */
internal class ConnectedClientFlow<T, R>(
    private val upstream: Flow<T>,
    private val transform: suspend (T) -> R
) : Flow<R> {

    override suspend fun collect(collector: FlowCollector<R>) {
        // Each value is transformed and emitted before the next upstream value is taken, so order
        // is kept and a slow transform delays upstream.
        upstream.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                collector.emit(transform(value))
            }
        })
    }
}
