/*
 * Fills the owning channel's buffer from its source until at least $min bytes are readable or
 * input ends. create copies the lambda with a new continuation, and invoke runs it through
 * invokeSuspend. The source, buffer, job and delegate it reads and writes all belong to the owning
 * channel, so cleanup at end of input changes that channel's state.
 */
package app.channel;

import java.io.EOFException;

import kotlin.Unit;

import app.buffer.ByteReader;
import app.buffer.ChunkBuffer;
import app.coroutines.Continuation;
import app.lazy.ResultKt;

import scope.CoroutineScope;

import intrinsics.CoroutineSingletons;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

import Functions.Function2;

import buffers.BufferUtil;

/**
 * Coroutine lambda for the {@code RawSourceChannel.awaitContent} suspending function.
 * <p>
 * Reads from the source into the buffer until at least {@code $min} bytes are readable.
 * At end of input it closes the source, cancels the job and replaces the delegate.
 *
 * @see RawSourceChannel#awaitContent(int, Continuation)
 */
@DebugMetadata(c = "io.ktor.utils.io.jvm.javaio.RawSourceChannel$awaitContent$2", f = "Reading.kt", l = {}, m = "invokeSuspend")
public final class AwaitContentLambda extends SuspendLambda implements Function2 {
    public final RawSourceChannel this$0;

    public AwaitContentLambda(RawSourceChannel rawSourceChannel, int $min, Continuation<? super AwaitContentLambda> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rawSourceChannel;
        this.$min = $min;
    }

    public final int $min;


    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AwaitContentLambda(this.this$0, this.$min, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AwaitContentLambda) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ByteReader byteReader = this.this$0.source;
        ChunkBuffer byteBuffer = this.this$0.buffer;
        long bytesRead = 0;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The loop runs until enough bytes are readable or a read returns a negative count; for
        // example, with $min 8 and 3 readable bytes it reads again, and a read adding 5 ends it.
        while (BufferUtil.readableSize(byteBuffer) < this.$min && bytesRead >= 0) {
            try {
                bytesRead = byteReader.readAvailable(byteBuffer, Long.MAX_VALUE);
            } catch (EOFException e) {
                bytesRead = -1;
            }
        }
        // Cleanup runs only for exactly -1, so a different negative count ends the loop without
        // closing anything.
        if (bytesRead == -1) {
            byteReader.close();
            this.this$0.job.cancel();
            this.this$0.delegate = new io.ktor.utils.io.u1408_2(null);
        }
        return Unit.INSTANCE;
    }
}
