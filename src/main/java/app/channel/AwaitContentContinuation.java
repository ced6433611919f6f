package app.channel;

import suspending.ContinuationImpl;
import suspending.DebugMetadata;

/**
 * Continuation state of {@code RawSourceChannel.awaitContent}.
 * <p>
 * Resuming it stores the result, marks the label and re-enters {@code awaitContent}.
 */
@DebugMetadata(c = "io.ktor.utils.io.jvm.javaio.RawSourceChannel", f = "Reading.kt", l = {69}, m = "awaitContent")
public final class AwaitContentContinuation extends ContinuationImpl {

    public int I$0;
    public Object result;
    public int label;
    public final RawSourceChannel this$0;

    public AwaitContentContinuation(RawSourceChannel rawSourceChannel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = rawSourceChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume of this continuation, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        // On resume the stored continuation state is used, not the 0 argument.
        return this.this$0.awaitContent(0, this);
    }
}
