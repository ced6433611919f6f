package app.decode2;

import app.flow.MutableState;
import app.flow.StateFlowFactory;

public final class ZeroStateFlowHolder {
    public static final MutableState zeroStateFlow;

    static {
        // The shared state starts at 0 and is created once, at class load.
        Long l = 0L;
        zeroStateFlow = StateFlowFactory.create(l);
    }
}
