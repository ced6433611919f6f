/*
 * Holds the state of a suspended SavedCallKt.save. On resume it keeps the result, sets the sign
 * bit of the label, and re-enters save with itself, passing null as the first argument.
 */
package app.http.call;

import app.coroutines.Continuation;

import app.coroutines.jvm.ContinuationImpl;
import app.coroutines.jvm.DebugMetadata;

import app.http.save.SavedCallKt;

@DebugMetadata(c = "io.ktor.client.call.SavedCallKt", f = "SavedCall.kt", l = {36}, m = "save")
public final class SaveCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public DebugLog call;

    public SaveCallContinuation(Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return SavedCallKt.save(null, this);
    }
}
