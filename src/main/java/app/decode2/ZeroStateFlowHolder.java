/*
 * Holds one process-wide MutableStateFlow of Long, created in the static initializer with the
 * value 0.
 */
package app.decode2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ZeroStateFlowHolder {
    public static final MutableStateFlow<Long> zeroStateFlow;

    static {
        Long l = 0L;
        zeroStateFlow = StateFlowKt.MutableStateFlow(l);
    }
}
