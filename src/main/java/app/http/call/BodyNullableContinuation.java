/*
 * Holds the state of a suspended bodyNullable call, namely the body type, the resumed result and a
 * label. On resume it sets the label's sign bit and re-enters the client's bodyNullable with
 * itself, passing null as the first argument.
 */
package app.http.call;

import app.coroutines.jvm.ContinuationImpl;
import app.coroutines.jvm.DebugMetadata;

import app.types.BodyType;

@DebugMetadata(c = "io.ktor.client.call.HttpClientCall", f = "HttpClientCall.kt", l = {96, 99}, m = "bodyNullable")
public final class BodyNullableContinuation extends ContinuationImpl {
    public BodyType bodyType;
    public Object data;
    public int label;
    public final DebugLog client;

    public BodyNullableContinuation(DebugLog client, ContinuationImpl $completion) {
        super($completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.data = $result;
        this.label |= Integer.MIN_VALUE;
        return this.client.bodyNullable(null, this);
    }
}
