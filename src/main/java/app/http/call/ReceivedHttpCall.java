/*
 * Call type that only passes its CallSource up to DebugLog.
 */
package app.http.call;

import app.client.CallSource;

public final class ReceivedHttpCall extends DebugLog {
    public ReceivedHttpCall(CallSource callSource) {
        super(callSource);
    }
}
